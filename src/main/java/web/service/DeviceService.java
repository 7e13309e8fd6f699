/*
 * Spring service, registered under the bean name deviceService, that forwards every IDeviceService
 * call unchanged to the injected IDeviceDao and returns its result. It adds no caching, checks or
 * translation, and it is the controller's only route to the data layer.
 */
package web.service;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

import web.dao.IDeviceDao;
import web.model.Data;
import web.model.Device;
import web.model.LabelCommon;
import web.model.LabelControl;
import web.model.LabelLogin;
import web.model.LabelShow;
import web.model.Language;
import web.model.Test;

@Service("deviceService")
public class DeviceService implements IDeviceService {

    private IDeviceDao deviceDao;

    public IDeviceDao getDeviceDao() {
        return deviceDao;
    }

    @Resource
    public void setDeviceDao(IDeviceDao deviceDao) {
        this.deviceDao = deviceDao;
    }

    public List<Device> list() {
        return deviceDao.list();
    }

    /**
     * The boxed id is passed through, so a null id reaches the DAO unchanged.
     */
    public Data load(Integer id, int langId) {
        return deviceDao.load(id, langId);
    }

    public String getPassword() {
        return deviceDao.getPassword();
    }

    /**
     * The service's action argument becomes the DAO's type parameter.
     */
    public void handleTestAction(int id, String type, int time) {

        deviceDao.handleTestAction(id, type, time);

    }

    public Test getTest(Integer id) {

        return deviceDao.getTest(id);
    }

    public int getLanguage() {
        return deviceDao.getLanguage();
    }

    public ArrayList<Language> getLanguages(int langId) {
        return deviceDao.getLanguages(langId);
    }

    public LabelShow getLabelShow(int langId) {
        return deviceDao.getLabelShow(langId);
    }

    public LabelLogin getLabelLogin(int langId) {
        return deviceDao.getLabelLogin(langId);
    }

    public LabelControl getLabelControl(int langId) {
        return deviceDao.getLabelControl(langId);
    }

    public LabelCommon getLabelCommon(int langId) {
        return deviceDao.getLabelCommon(langId);
    }
}
