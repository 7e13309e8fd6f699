/*
 * Serves a device web UI through Spring MVC: a device list, per-device readings as a page or as
 * JSON, a password login gate, a control form that runs test actions, and a language picker.
 * Handlers resolve a language id through getLanguage and fetch the matching label object from the
 * injected IDeviceService. Because PASSWORD and LANGID are declared session attributes, model
 * values under those keys persist for the session. Login state is a separate "login" session
 * attribute, set only by a correct password POST and checked before the control page is shown or
 * submitted.
 */
package web.controller;

import common.ResTool;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

import sclass.SVersionClass;

import upsshare.sutil;

import web.common.Constants;
import web.model.Data;
import web.model.Test;
import web.service.IDeviceService;

@Controller
@SessionAttributes({ Constants.PASSWORD, Constants.LANGID })
public class DeviceController implements Constants {

    // Injected by Spring through the @Resource setter, and null until then.
    private IDeviceService deviceService;

    public IDeviceService getDeviceService() {
        return deviceService;
    }

    @Resource
    public void setDeviceService(IDeviceService deviceService) {
        this.deviceService = deviceService;
    }

    @RequestMapping(value = { "/list", "/" })
    public String list(Model model) {
    	// The new ResTool is not stored. It is built from the resource bundle for the current
    	// language and then dropped.
    	new ResTool(sutil.getResourceBundle(getLanguage(model)));
        // With no name given, Spring names the attribute after the object's class, and the view
        // reads it under that generated name.
        model.addAttribute(deviceService.getLabelCommon(getLanguage(model)));

        // PASSWORD is a session attribute name, so this value is also saved in the session after
        // the handler returns.
        model.addAttribute(PASSWORD, deviceService.getPassword());
        model.addAttribute("devices", deviceService.list());
        model.addAttribute("productName", SVersionClass.getProductName());
        return "list";
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    public String show(@PathVariable int id, Model model, HttpServletRequest request, HttpSession session) {
        model.addAttribute(deviceService.load(id, getLanguage(model)));
        model.addAttribute(deviceService.getLabelShow(getLanguage(model)));
        return "show";
    }

    // This mapping is chosen over the page mapping when the request carries a json parameter, e.g.
    // GET /5?json. The loaded Data is then written straight to the response body and no view is
    // rendered.
    @RequestMapping(value = "/{id}", method = RequestMethod.GET, params = "json")
    public @ResponseBody Data show(@PathVariable int id, Model model, HttpSession session) {
        return deviceService.load(id, getLanguage(model));
    }

    @RequestMapping(value = "/{id}/login", method = RequestMethod.GET)
    public String login(@PathVariable int id, Model model, HttpSession session) {
        // ID is set before the branch because both the login view and the control view receive it.
        model.addAttribute(ID, id);

        // Any non-null "login" value counts as logged in, so a returning session skips the form.
        if (session.getAttribute("login") != null) {
            return forwardToControl(id, model);
        }
        model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
        return "login";
    }

    // Adds the device's Test state and the control labels, then selects the control view. Callers
    // that need ID in the model add it themselves.
    private String forwardToControl(int id, Model model) {
        model.addAttribute(deviceService.getTest(id));
        model.addAttribute(deviceService.getLabelControl(getLanguage(model)));
        return "control";
    }

    @RequestMapping(value = "/{id}/login", method = RequestMethod.POST)
    public String login(@PathVariable int id, String password, Model model, HttpSession session) {
        // A missing password parameter arrives as null, fails equals, and lands on the failure
        // branch.
        if (deviceService.getPassword().equals(password)) {
            session.setAttribute("login", true);
            return forwardToControl(id, model);
        }
        // Sets the session error flag to true for the login view. The control page's GET resets it
        // to false.
        session.setAttribute("error", true);
        model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
        return "login";
    }

    @RequestMapping(value = "/{id}/control", method = RequestMethod.GET)
    public String control(@PathVariable int id, Model model, HttpSession session) {
        model.addAttribute(ID, id);

        // A request that reaches the control page without logging in gets the login form instead.
        if (session.getAttribute("login") == null) {
            session.setAttribute("error", false);
            model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
            return "login";
        }
        return forwardToControl(id, model);
    }

    @RequestMapping(value = "/{id}/control", method = RequestMethod.POST)
    public String control(@PathVariable int id, Test test, Model model) {
        // Spring copies session attributes into the model before the handler runs, so the password
        // stored by list would otherwise be present here. Removing it keeps it out of this
        // request's model.
        model.asMap().remove(PASSWORD);

        // This handler has no HttpSession parameter, so session access goes through
        // RequestContextHolder. The error flag below is set the same way.
        if (!isLoggedIn()) {
            model.addAttribute(ID, id);
            RequestContextHolder.currentRequestAttributes().setAttribute("error", false,
                    RequestAttributes.SCOPE_SESSION);
            model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
            return "login";
        }
        // Action and time come from request parameters bound onto the Test argument.
        deviceService.handleTestAction(id, test.getAction(), test.getTime());

        model.addAttribute(ID, id);
        // Both this handler and the language POST end on the "back" view.
        return "back";
    }

    @RequestMapping(value = "/{id}/error", method = RequestMethod.GET)
    public String error(@PathVariable int id, Model model) {
        model.addAttribute(ID, id);
        return "error";
    }

    @RequestMapping(value = "/language", method = RequestMethod.GET)
    public String language(Model model, HttpSession session) {
    	int langId = getLanguage(model);
        model.addAttribute(deviceService.getLabelCommon(langId));
        model.addAttribute("languages", deviceService.getLanguages(langId));
        return "language";
    }

    @RequestMapping(value = "/language", method = RequestMethod.POST)
    public String language(int language, Model model, HttpSession session) {        
        // Because LANGID is a session attribute, this choice is kept for the session, and later
        // getLanguage calls return it instead of the service default.
        model.addAttribute(LANGID, language);
        
        return "back";
    }

    // Only the presence of the attribute is tested, not its value.
    private boolean isLoggedIn() {
        return RequestContextHolder.currentRequestAttributes().getAttribute("login",
                RequestAttributes.SCOPE_SESSION) != null;
    }

    // Returns the session's language id and seeds it on first use. If the model has no langId and
    // the service default is 2, then 2 is added to the model, saved to the session through
    // @SessionAttributes, and returned. Later calls in that session find it and skip the service.
    // The cast assumes the stored value is an Integer.
    private int getLanguage(Model model) {
        if (!model.containsAttribute(LANGID)) {
            model.addAttribute(LANGID, deviceService.getLanguage());
        }
        return (Integer) model.asMap().get(LANGID);
    }
}
