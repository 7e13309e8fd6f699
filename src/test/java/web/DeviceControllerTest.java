/*
 * Drives the whole web application through MockMvc with one shared session, so a login or language
 * choice holds for later requests in the same test. setUp builds MockMvc from the loaded context,
 * opens the list once and empties util.commands, so each test sees only the commands its own
 * requests send. The helpers show and sendTest read a device page's data and log in before posting
 * to the control page.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import monitor1.snmpm.RmiTool;
import monitor1.util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import web.model.Data;
import web.model.Device;
import web.service.IDeviceService;

/**
 * The jobs and the rules they rest on, through the application's own Spring XML, on the readings
 * of src/test/resources/monitor.properties: COM1 with UPSs 0 and 1, COM2 with UPS 2, then the SNMP
 * devices 3 and 4.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("file:src/main/webapp/WEB-INF/web-servlet.xml")
public class DeviceControllerTest {

    @Autowired
    private WebApplicationContext context;

    private MockMvc mvc;

    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets a fresh session
     * and no login or language carries over.
     */
    private MockHttpSession session = new MockHttpSession();

    @Before
    public void setUp() throws Exception {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        perform(get("/"));
        // util.commands is a static list shared by every test, so without this clear, commands
        // from earlier tests or from the first request would reach the assertions.
        util.commands.clear();
    }

    private MvcResult perform(MockHttpServletRequestBuilder request) throws Exception {
        // Every request carries the same session. andReturn does no status check, so a failed
        // request shows only in the later assertions.
        return mvc.perform(request.session(session)).andReturn();
    }

    private Data show(int id) throws Exception {
        // getModelAndView is null when the answer has no view, such as a JSON reply, so this
        // helper suits page requests only.
        return (Data) perform(get("/" + id)).getModelAndView().getModel().get("data");
    }

    private String sendTest(int id, String action, String time) throws Exception {
        // Logs in first, because the control page answers a session that is not logged in with the
        // login view.
        perform(post("/" + id + "/login").param("password", "secret"));
        return perform(post("/" + id + "/control").param("action", action).param("time", time))
                .getModelAndView().getViewName();
    }

    @Test
    public void listHasLocalUpsAcrossPortsThenSnmpDevicesWithoutAllDevicesArea() throws Exception {
        for (String url : new String[] { "/", "/list" }) {
            MvcResult result = perform(get(url));
            assertEquals("list", result.getModelAndView().getViewName());
            assertEquals("UPS Monitor", result.getModelAndView().getModel().get("productName"));
            @SuppressWarnings("unchecked")
            List<Device> devices = (List<Device>) result.getModelAndView().getModel().get("devices");
            // Local UPSs come first, by port, each as port/model with the serial in brackets when
            // there is one, as sutil.formatModelString builds it. SNMP devices follow, with their
            // area as a prefix when one is set.
            assertEquals(Arrays.asList("COM1/M1(S1)", "COM1/M2", "COM2/M3", "Card A", "Room 2/Card B"),
                    devices.stream().map(Device::getKey).collect(Collectors.toList()));
            assertEquals(Arrays.asList(0, 1, 2, 3, 4),
                    devices.stream().map(Device::getId).collect(Collectors.toList()));
            // portIndex comes from the readings, not from the port's place in the list: the UPS on
            // COM2 has index 3.
            assertEquals(3, devices.get(2).getPortIndex());
        }
    }

    @Test
    public void localUpsPageShowsReadingsAndFaultCode() throws Exception {
        Data data = show(0);
        // The working mode caption comes first, then Fault, as StatusTool.magetExtendStatusString
        // joins them; colour 1 is the fault colour.
        assertEquals("Line mode, Fault", data.getStatus());
        assertEquals(1, data.getStatusColor());
        assertEquals("230.0V", data.getInVolt());
        assertEquals("Fault code(E07)", data.getWarning());
        // Only the shape is checked, year first as sutil.dateLongToString writes for date format
        // 0. The actual time depends on the readings and on the time zone.
        assertTrue(data.getLastEvent1(), data.getLastEvent1().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d Event 1"));
        assertTrue(data.isSupportTest());
    }

    @Test
    public void snmpDevicePageShowsReadingsAndEmdAlarms() throws Exception {
        Data data = show(3);
        assertEquals("Line mode", data.getStatus());
        assertEquals("231.0V", data.getInVolt());
        // Each alarm line is the alarm's name, a colon and the StatusTool.getAlarmData caption:
        // Active for an active alarm, Disabled for type 0.
        assertEquals("Door: Active", data.getEmdAlarm1());
        assertEquals("Smoke: Disabled", data.getEmdAlarm2());
    }

    @Test
    public void listingWhileLoadingKeepsEveryDevice() throws Exception {
        // A second thread lists the devices while this thread loads device 3, so rebuilding the
        // list must never hide a device from a concurrent load.
        IDeviceService service = context.getBean(IDeviceService.class);
        Thread lister = new Thread(() -> {
            for (int i = 0; i < 2000; i++) {
                service.list();
            }
        });
        lister.start();
        // Loads for as long as the lister runs, so loads overlap many list calls. Each load must
        // find Card A, never null or another device.
        while (lister.isAlive()) {
            Data data = service.load(3, 0);
            assertEquals("Card A", data == null ? null : data.getKey());
        }
    }

    @Test
    public void jsonGivesDeviceData() throws Exception {
        // The json parameter makes the same page path answer with the device data as JSON;
        // protocol 99 there marks the SNMP device.
        String json = perform(get("/3").param("json", "")).getResponse().getContentAsString();
        JsonNode data = new ObjectMapper().readTree(json);
        assertEquals("Card A", data.get("key").asText());
        assertEquals(99, data.get("device").get("protocol").asInt());
    }

    @Test
    public void loginTakesOnlyTheMonitorPassword() throws Exception {
        // A wrong password keeps the login view, sets error in the session and leaves the control
        // page locked.
        assertEquals("login", perform(post("/0/login").param("password", "wrong")).getModelAndView().getViewName());
        assertEquals(true, session.getAttribute("error"));
        assertEquals("login", perform(get("/0/control")).getModelAndView().getViewName());

        // After the right password the control page opens at once and on a later GET, because the
        // login is kept in the session.
        assertEquals("control", perform(post("/0/login").param("password", "secret")).getModelAndView().getViewName());
        assertEquals("control", perform(get("/0/control")).getModelAndView().getViewName());
    }

    @Test
    public void timedTestIsSentWithPaddedMinutesAndAddress() throws Exception {
        // Time 5 goes out padded as T05 to port 0 UPS 1, and the answer is the back view.
        // Afterwards, reading 604 of that UPS reads 1 through getUPSInfoInt, since setUPSInfoData
        // keeps what it is told.
        assertEquals("back", sendTest(1, "td", "5"));
        assertEquals(Arrays.asList("command T05,3 (10) to port 0 UPS 1"), util.commands);
        assertEquals(1, RmiTool.getUPSInfoInt(604, 0, 1, -1));
    }

    @Test
    public void testCommandsFollowTheStatusBits() throws Exception {
        sendTest(2, "tq", "0");
        sendTest(0, "ct", "0");
        // Neither the quick test on device 2 nor ct on device 0 sends anything; only device 1,
        // whose status bits allow it, takes ct.
        assertEquals(0, util.commands.size());
        sendTest(1, "ct", "0");
        assertEquals(Arrays.asList("command CT,3 (14) to port 0 UPS 1"), util.commands);
        // The command also sets reading 605 of port 0 UPS 1 to 1.
        assertEquals(1, RmiTool.getUPSInfoInt(605, 0, 1, -1));
    }

    @Test
    public void errorPageNamesTheDevice() throws Exception {
        MvcResult result = perform(get("/4/error"));
        assertEquals("error", result.getModelAndView().getViewName());
        // The error view gets the device id in its model as the number 4.
        assertEquals(4, result.getModelAndView().getModel().get("id"));
    }

    @Test
    public void languageIsKeptInTheSession() throws Exception {
        // Posting a language stores its id in the session and answers with the back view, and the
        // language page then reads the id from the session.
        assertEquals("back", perform(post("/language").param("language", "4")).getModelAndView().getViewName());
        assertEquals(4, session.getAttribute("langId"));
        assertEquals(4, perform(get("/language")).getModelAndView().getModel().get("langId"));
    }

    @Test
    public void countdownWarningWinsOverFaultCode() throws Exception {
        // Device 1 has both a shutdown countdown and a fault code, and only the countdown text is
        // shown.
        assertEquals("The operating system shuts down in 60 seconds.", show(1).getWarning());
    }

    @Test
    public void upsWithNoModuleShowsOnlyItsStatus() throws Exception {
        Data data = show(2);
        // With no module, the page keeps only the status and the fault colour and leaves the
        // readings and the warning empty.
        assertEquals("No module", data.getStatus());
        assertEquals(1, data.getStatusColor());
        assertEquals("", data.getInVolt());
        assertEquals("", data.getWarning());
    }
}
