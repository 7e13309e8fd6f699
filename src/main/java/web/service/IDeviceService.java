/*
 * Service contract the controller depends on, mirroring IDeviceDao method for method. The only
 * difference is that handleTestAction names its second parameter action, where the DAO calls it
 * type.
 */
package web.service;

import java.util.ArrayList;
import java.util.List;

import web.model.Data;
import web.model.Device;
import web.model.LabelCommon;
import web.model.LabelControl;
import web.model.LabelLogin;
import web.model.LabelShow;
import web.model.Language;
import web.model.Test;

public interface IDeviceService {

    List<Device> list();

    Data load(Integer id, int langId);

    String getPassword();

    void handleTestAction(int id, String action, int time);

    Test getTest(Integer id);

    int getLanguage();

    ArrayList<Language> getLanguages(int langId);

    LabelShow getLabelShow(int langId);

    LabelLogin getLabelLogin(int langId);

    LabelControl getLabelControl(int langId);

    LabelCommon getLabelCommon(int langId);
}
