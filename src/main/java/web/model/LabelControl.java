/*
 * Carries the captions of the control page, where a battery test is started or cancelled: the
 * title, OK and cancel, the quick, deep and timed test choices, the cancel choice and the time
 * label. It only stores strings, and a caption never set stays null.
 */
package web.model;

public class LabelControl {

    private String ok;
    private String cancel;
    private String title;
    private String quicktest;
    private String deeptest;
    private String timetest;
    private String canceltest;
    /**
     * Label of the time field. In the tests a timed test's time is sent as minutes padded to two
     * digits, so 5 gives T05.
     */
    private String testtime;

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuicktest() {
        return quicktest;
    }

    public void setQuicktest(String quicktest) {
        this.quicktest = quicktest;
    }

    public String getDeeptest() {
        return deeptest;
    }

    public void setDeeptest(String deeptest) {
        this.deeptest = deeptest;
    }

    public String getTimetest() {
        return timetest;
    }

    public void setTimetest(String timetest) {
        this.timetest = timetest;
    }

    public String getCanceltest() {
        return canceltest;
    }

    public void setCanceltest(String canceltest) {
        this.canceltest = canceltest;
    }

    public String getTesttime() {
        return testtime;
    }

    public void setTesttime(String testtime) {
        this.testtime = testtime;
    }
}
