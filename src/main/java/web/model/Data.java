/*
 * Holds one device's readings and configuration. Setters fill it, and getters read it for the show
 * view and for the controller's JSON response. Almost every reading is a String that defaults to
 * NODATA rather than null, so a getter returns null only if its setter was given null.
 * Implementing Constants is what makes NODATA usable unqualified here. The remaining state is a
 * numeric status color, a test-support flag, a Device reference and an oidType, whose meanings
 * depend on the code that fills them.
 */
package web.model;

import web.common.Constants;

public class Data implements Constants {

    /**
     * Defaults to NODATA like the readings. Nothing in this class derives it from the other
     * fields.
     */
    private String key = NODATA;

    /**
     * Identification and status fields. All are stored as Strings, so this class does no numeric
     * parsing, unit handling or range checking.
     */
    private String model = NODATA;
    private String version = NODATA;
    private String cfgKVA = NODATA;
    private String cfgBatNumber = NODATA;
    private String redundantNumber = NODATA;
    private String upsTemp = NODATA;
    private String status = NODATA;
    /**
     * The one numeric status field. It starts at 0, and this class attaches no meaning to its
     * values.
     */
    private int statusColor = 0;
    private String warning = NODATA;

    /**
     * Input, bypass and output electrical readings plus load figures, all held as Strings with the
     * NODATA default.
     */
    private String inVolt = NODATA;
    private String inFreq = NODATA;
    private String bypassVolt = NODATA;
    private String bypassFreq = NODATA;
    private String outVolt = NODATA;
    private String outFreq = NODATA;
    private String outA = NODATA;
    private String outW = NODATA;
    private String outVA = NODATA;
    /**
     * Held as a String, so no 0 to 100 range is enforced here.
     */
    private String loadPercent = NODATA;
    private String loadSegment1State = NODATA;
    private String loadSegment2State = NODATA;

    /**
     * Battery readings, following the same String and NODATA convention.
     */
    private String batV = NODATA;
    private String batTimeRemain = NODATA;
    private String batCapacity = NODATA;
    private String batTemp = NODATA;
    private String abmState = NODATA;

    /**
     * Two event slots that are set independently. Nothing here keeps them ordered or in step.
     */
    private String lastEvent1 = NODATA;
    private String lastEvent2 = NODATA;

    /**
     * Readings named with the emd prefix, following the same convention.
     */
    private String emdTemp = NODATA;
    private String emdHumidity = NODATA;
    private String emdAlarm1 = NODATA;
    private String emdAlarm2 = NODATA;

    /**
     * False until a setter marks the device as supporting tests.
     */
    private boolean supportTest = false;

    /**
     * Null until setDevice is called. Unlike the String fields, it has no default.
     */
    private Device device;
    /**
     * Implicitly 0 until setOidType is called.
     */
    private int oidType;

    public String getKey() {
        return key;
    }

    /**
     * Like every setter here, this accepts any value, including null, without checking, and the
     * matching getter returns it as is.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCfgKVA() {
        return cfgKVA;
    }

    public void setCfgKVA(String cfgKVA) {
        this.cfgKVA = cfgKVA;
    }

    public String getCfgBatNumber() {
        return cfgBatNumber;
    }

    public void setCfgBatNumber(String cfgBatNumber) {
        this.cfgBatNumber = cfgBatNumber;
    }

    public String getUpsTemp() {
        return upsTemp;
    }

    public void setUpsTemp(String upsTemp) {
        this.upsTemp = upsTemp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public String getInVolt() {
        return inVolt;
    }

    public void setInVolt(String inVolt) {
        this.inVolt = inVolt;
    }

    public String getInFreq() {
        return inFreq;
    }

    public void setInFreq(String inFreq) {
        this.inFreq = inFreq;
    }

    public String getBypassVolt() {
        return bypassVolt;
    }

    public void setBypassVolt(String bypassVolt) {
        this.bypassVolt = bypassVolt;
    }

    public String getBypassFreq() {
        return bypassFreq;
    }

    public void setBypassFreq(String bypassFreq) {
        this.bypassFreq = bypassFreq;
    }

    public String getOutVolt() {
        return outVolt;
    }

    public void setOutVolt(String outVolt) {
        this.outVolt = outVolt;
    }

    public String getOutFreq() {
        return outFreq;
    }

    public void setOutFreq(String outFreq) {
        this.outFreq = outFreq;
    }

    public String getOutA() {
        return outA;
    }

    public void setOutA(String outA) {
        this.outA = outA;
    }

    public String getOutW() {
        return outW;
    }

    public void setOutW(String outW) {
        this.outW = outW;
    }

    public String getOutVA() {
        return outVA;
    }

    public void setOutVA(String outVA) {
        this.outVA = outVA;
    }

    public String getLoadPercent() {
        return loadPercent;
    }

    public void setLoadPercent(String loadPercent) {
        this.loadPercent = loadPercent;
    }

    public String getLoadSegment1State() {
        return loadSegment1State;
    }

    public void setLoadSegment1State(String loadSegment1State) {
        this.loadSegment1State = loadSegment1State;
    }

    public String getLoadSegment2State() {
        return loadSegment2State;
    }

    public void setLoadSegment2State(String loadSegment2State) {
        this.loadSegment2State = loadSegment2State;
    }

    public String getBatV() {
        return batV;
    }

    public void setBatV(String batV) {
        this.batV = batV;
    }

    public String getBatTimeRemain() {
        return batTimeRemain;
    }

    public void setBatTimeRemain(String batTimeRemain) {
        this.batTimeRemain = batTimeRemain;
    }

    public String getBatCapacity() {
        return batCapacity;
    }

    public void setBatCapacity(String batCapacity) {
        this.batCapacity = batCapacity;
    }

    public String getBatTemp() {
        return batTemp;
    }

    public void setBatTemp(String batTemp) {
        this.batTemp = batTemp;
    }

    public String getAbmState() {
        return abmState;
    }

    public void setAbmState(String abmState) {
        this.abmState = abmState;
    }

    public String getLastEvent1() {
        return lastEvent1;
    }

    public void setLastEvent1(String lastEvent1) {
        this.lastEvent1 = lastEvent1;
    }

    public String getLastEvent2() {
        return lastEvent2;
    }

    public void setLastEvent2(String lastEvent2) {
        this.lastEvent2 = lastEvent2;
    }

    public String getEmdTemp() {
        return emdTemp;
    }

    public void setEmdTemp(String emdTemp) {
        this.emdTemp = emdTemp;
    }

    public String getEmdHumidity() {
        return emdHumidity;
    }

    public void setEmdHumidity(String emdHumidity) {
        this.emdHumidity = emdHumidity;
    }

    public String getEmdAlarm1() {
        return emdAlarm1;
    }

    public void setEmdAlarm1(String emdAlarm1) {
        this.emdAlarm1 = emdAlarm1;
    }

    public String getEmdAlarm2() {
        return emdAlarm2;
    }

    public void setEmdAlarm2(String emdAlarm2) {
        this.emdAlarm2 = emdAlarm2;
    }

    /**
     * Returns 0 if setOidType was never called.
     */
    public int getOidType() {
        return oidType;
    }

    public void setOidType(int oidType) {
        this.oidType = oidType;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Stores the reference as given. Passing null here makes getDevice return null.
     */
    public void setDevice(Device device) {

        this.device = device;
    }

    /**
     * The "is" prefix makes this the bean property supportTest, the name used for JSON
     * serialization and view access.
     */
    public boolean isSupportTest() {
        return supportTest;
    }

    public void setSupportTest(boolean supportTest) {
        this.supportTest = supportTest;
    }

    /**
     * The last two accessor pairs follow the same plain pattern: no validation, and a null passed
     * to the setter is stored and returned unchanged.
     */
    public String getRedundantNumber() {
		return redundantNumber;
	}

	public void setRedundantNumber(String redundantNumber) {
		this.redundantNumber = redundantNumber;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

}
