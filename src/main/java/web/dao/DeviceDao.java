/*
 * Serves UPS monitoring data and controls to a web layer. list() enumerates local UPS units by
 * port and UPS index through RmiTool, then SNMP-card devices through RmiDevice, into Device
 * entries whose ids equal their list positions. load() dispatches on protocol 99 to build a Data
 * view for one device, reading numeric codes and formatting them with captions from a language
 * bundle. The devices field is the shared state: load, handleTestAction and getTest look entries
 * up by id in whatever list list() last published. The remaining methods build test commands, the
 * language list and localized label sets.
 */
package web.dao;

import beans.EmdAlarm;

import common.ResTool;
import common.StatusTool;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import manager2.LayoutBase;
import manager2.Variables;
import manager2.mautil;

import monitor1.Monitor1;
import monitor1.SnmpUtil;
import monitor1.snmpm.RmiDevice;
import monitor1.snmpm.RmiTool;
import monitor1.util;

import org.springframework.stereotype.Repository;

import santak.tool.Strtool;

import sclass.Products;

import upsshare.sutil;

import web.common.Constants;
import web.model.Data;
import web.model.Device;
import web.model.LabelCommon;
import web.model.LabelControl;
import web.model.LabelLogin;
import web.model.LabelShow;
import web.model.Language;
import web.model.Test;

/**
 * Spring keeps one instance of this repository, so every request shares the devices list. list()
 * builds a new list and then puts it in place of the old one, which is never changed again.
 */
@Repository("deviceDao")
public class DeviceDao implements IDeviceDao, Constants
{
	/**
	 * volatile lets a list published by list() on one thread be seen by load, handleTestAction and
	 * getTest on other threads without locking; starting empty is what makes the first load()
	 * trigger a build.
	 */
	private volatile List<Device> devices = new ArrayList<Device>();
	
	/**
	 * Each call re-reads every device source, so the ids it assigns hold only for the list it
	 * returns and publishes.
	 */
	@Override
	public List<Device> list()
	{		
		// Starting from an empty list keeps ids equal to list positions; appending to old entries
		// would shift every id.
		List<Device> devices = new ArrayList<Device>();
		// Local units are numbered first, from 0; the return value is the next unused id.
		int id = addLocalUps(devices);
		// SNMP devices continue numbering from there: with local ports holding 2 and 1 units,
		// local ids are 0, 1 and 2, and two SNMP devices get 3 and 4.
		addSnmpUps(devices, id);
		// Requests that still hold the old list keep it whole.
		this.devices = devices;
		// The caller gets the same instance that was just published, not a copy.
		return devices;
	}

	/**
	 * Returns null rather than throwing, so callers must treat null as "no data for this id or
	 * language".
	 */
	@Override
	public Data load(Integer id, int langId)
	{
		try
		{
			// The list is built lazily only when empty; a non-empty list is never refreshed here,
			// so an id resolves against the last list() result, however old.
			if (devices.isEmpty())
			{
				list();
			}
			// An id outside 0..size-1 makes ArrayList.get throw, and a null Integer throws on
			// unboxing; both are turned into null by the catch below.
			Device device = devices.get(id);
			// The bundle chosen by langId supplies every caption and status text in the returned
			// Data.
			return getUps(device, sutil.getResourceBundle(langId));
		}
		catch(Exception e)
		{
			// Any exception from lookup or from the many RmiTool reads gives the same null result,
			// so the cause is not kept.
			return null;
		}
	}
	
	/**
	 * Walks ports, then the units on each port, appending one Device per unit and numbering them
	 * consecutively from 0.
	 */
	private int addLocalUps(List<Device> devices)
	{
		// A port count of zero or less skips the loop and adds no local devices, so the returned
		// id stays 0.
		int portNo = RmiTool.getDataInt(2201, -1);
		int id = 0;
		for (int i=0; i<portNo; i++)
		{
			// The loop counter only selects the entry; the port index read here is what every
			// later per-unit read and the Device itself use, so it may differ from i.
			int portIndex = RmiTool.getDataInt(2209, i);
			// The port name is read by loop position i, unlike the unit count below, which is read
			// by portIndex.
			String portName = RmiTool.getDataString(2202, i); 
			
			// A count of zero or less for this port adds nothing for it.
			int upsNo = RmiTool.getDataInt(2203, portIndex);
			for (int upsIndex=0; upsIndex<upsNo; upsIndex++)
			{
				Device device = new Device();			
				// The protocol stored here later steers every formatting choice in getLocalUps,
				// and the value 99 would route the device to the SNMP path instead.
				int protocol = RmiTool.getDataIntExt(2205, 
						portIndex, upsIndex);
		
				// Model and serial number form the device key
				String model = RmiTool.getUPSInfoString(502, 
						portIndex, upsIndex, -1);
				String serialNumber = RmiTool.getUPSInfoString(2212,
						portIndex, upsIndex, -1);				
				// Key is the port name, CONNECTOR, then whatever sutil.formatModelString makes of
				// the model and serial strings.
				String key = portName + CONNECTOR + sutil.formatModelString(model, serialNumber);
				
				device.setKey(key);
				device.setProtocol(protocol);
				device.setPortIndex(portIndex);
				device.setUpsIndex(upsIndex);
				// Post-increment gives this device the current id and leaves the next free one for
				// the following device.
				device.setId(id++);
				
				devices.add(device);
			}
		}
		// Equals the number of local devices added, and becomes the first SNMP id.
		return id;
	}
	
	/**
	 * Appends one Device per SNMP device reported by RmiDevice, with ids starting at index and all
	 * marked with protocol 99.
	 */
	private void addSnmpUps(List<Device> devices, int index)
	{
		int id = index;
		int protocol = 99; // Private protocol type of SNMP Card
		int deviceNo = RmiDevice.getDeviceNo();
		for (int i=0; i<deviceNo; i++)
		{
			Device device = new Device();
			// area name
			String areaName = RmiDevice.getArea_en_Name(i);
			//equipment name
			String deviceName = RmiDevice.getDeviceName(i);
			
			String key = "";
			// The area prefix is dropped when the area equals the English "SNMP_AllDevice"
			// message, so such devices are keyed by their device name alone; otherwise the key is
			// area, CONNECTOR, name.
			if (!areaName.equals(SnmpUtil.getEnglishResourceMsg("SNMP_AllDevice")))
			{
				key += (areaName + CONNECTOR);
			}
			key += deviceName;
			device.setKey(key);
			device.setProtocol(protocol);						
			// The SNMP device index is kept in the upsIndex slot; getSnmpUps reads it back to find
			// the device's buffer index.
			device.setUpsIndex(i);
			// Only SNMP devices carry an IP; local devices leave it unset.
			device.setIp(RmiDevice.getDeviceIp(i));
			device.setId(id++);
			devices.add(device);
		}
	}
	
	/**
	 * Protocol 99 is the marker addSnmpUps gives every SNMP device; all other protocols are read
	 * as local units.
	 */
	private Data getUps(Device device, ResourceBundle res)
	{		
		if (device.getProtocol() == 99) // SNMP data
		{
			return getSnmpUps(device, res);
		}
		
		return getLocalUps(device, res);
	}
	
	/**
	 * Reads one local unit by portIndex and upsIndex and fills Data field by field; a field is
	 * left unset whenever its helper reports the value as unsupported or empty.
	 */
	private Data getLocalUps(Device device, ResourceBundle res)
	{		
		Data data = new Data();
		int portIndex = device.getPortIndex();
		int upsIndex = device.getUpsIndex();
		int protocol = device.getProtocol();
		ResTool resTool = new ResTool(res);
		// connectType is passed into the LayoutBase frequency, current, watt and VA formatters
		// below.
		int connectType = RmiTool.getUPSInfoInt(2232, 
				portIndex, upsIndex, -1);
		
		data.setKey(device.getKey());
		data.setDevice(device);

		int event1 = RmiTool.getUPSInfoInt(705, portIndex, 
				upsIndex, -1);
		// One date format setting serves both recent-event timestamps.
		int dateFormat = RmiTool.getDataInt(1102, -1);
		// An event code of 0 means no recorded event, so neither time nor text is read for that
		// slot.
		if (event1 != 0)
		{					
			long eventTime = RmiTool.getUPSInfoLong(709, 
					portIndex, upsIndex);				
			String valueString = sutil.dateLongToString(dateFormat, eventTime, 
					4, 0);
			valueString += (" " + StatusTool.getLastEventString(event1, res));				
			data.setLastEvent1(valueString);				
		}
		int event2 = RmiTool.getUPSInfoInt(706, portIndex, upsIndex,
				-1);
		if (event2 != 0)
		{
			long eventTime = RmiTool.getUPSInfoLong(710,
					portIndex, upsIndex);
			String valueString = sutil.dateLongToString(dateFormat, eventTime,
					4, 0);
			valueString += (" " + StatusTool.getLastEventString(event2, res));
			data.setLastEvent2(valueString);				
		}
		
		String valueString = RmiTool.getUPSInfoString(502, 
				portIndex, upsIndex, -1);
		data.setModel(valueString);
	
		int status = RmiTool.getUPSInfoInt(
				701, portIndex, upsIndex, -1);
		int workMode = RmiTool.getUPSInfoInt(
				743, portIndex, upsIndex, -1);

		// The raw work mode is replaced by what mautil derives from protocol and status; the
		// derived value feeds the status text, color and countdown warning.
		workMode =  mautil.getWorkingMode(protocol, status, workMode);
		
		int moduleStatus1 = RmiTool.getDataInt(726, portIndex);
		int[] moduleStatus2 = new int[8];
		// Reads eight module slots for the port, passing the module number i where the unit index
		// normally goes.
		for (int i=0; i<8; i++)
		{ 
			moduleStatus2[i] = RmiTool.getUPSInfoInt(
					731, portIndex, i, -1);
		}
		// When mautil reports no module, the status becomes the "no module" caption with color 1
		// and every later reading is skipped.
		boolean isNoModule = mautil.isNoModule(protocol, status, moduleStatus1, moduleStatus2); 
		int statusColor;
		if (isNoModule)
		{
			valueString = resTool.getCaption("UPSStatusNoModule");
			statusColor = 1;
		}
		else
		{
			int extendStatus = RmiTool.getUPSInfoInt(767, portIndex, upsIndex, -1);
			
			valueString = StatusTool.magetExtendStatusString(status, extendStatus, 
					workMode, res);
			
			statusColor = StatusTool.getStatusColor(protocol, status, 
					extendStatus, workMode, res);
		}
		data.setStatus(valueString);
		data.setStatusColor(statusColor);
		
		// The early return leaves Data with only key, device, events, model, status and color set.
		if (isNoModule)
		{
			return data;
		}
		
		// The shutdown countdown warning takes priority; the fault code is looked up only when no
		// countdown warning applies.
		valueString = getCountdownWarningString(resTool, protocol, status, workMode, 
				portIndex, upsIndex);
		if ("".equals(valueString))
		{
			valueString = getFaultCodeString(resTool, protocol, status, portIndex, upsIndex);
		}
		data.setWarning(valueString);
				
		int abmStateData = RmiTool.getUPSInfoInt(
				826, portIndex, upsIndex, -1);
		data.setAbmState(StatusTool.getABMStatusString(abmStateData, res));
				
		String batCapacity = mautil.getBatteryCapacityString(protocol, portIndex, upsIndex).trim();
		// mautil signals an unknown capacity with "--" after trimming, and that case leaves the
		// field unset.
		if (!"--".equals(batCapacity))
		{
			data.setBatCapacity(batCapacity);
		}
		
		int value = RmiTool.getUPSInfoInt(817, portIndex, 
				upsIndex, -1);
		int tempUnit = RmiTool.getDataInt(1103, -1);
		// Battery temperature is shown only when mautil accepts the reading for this protocol,
		// converted to the configured unit with its unit suffix.
		if (mautil.hasBatTemp(protocol, value))
		{
			valueString = mautil.convertTempString(tempUnit, value);
			valueString += mautil.getTempUnitString(tempUnit);				
			data.setBatTemp(valueString);					
		}
		
		value = RmiTool.getUPSInfoInt(805, 
				portIndex, upsIndex, -1);
		// Remaining time is shown only for readings util.isSupportRemainingTime accepts, formatted
		// from seconds by mautil.
		if (util.isSupportRemainingTime(value))
		{
			data.setBatTimeRemain(mautil.convertSecondsToString(value));
		}
				
		int pBatV = RmiTool.getUPSInfoInt(
				802, portIndex, upsIndex, -1);
		int nBatV = RmiTool.getUPSInfoInt(
				801, portIndex, upsIndex, -1);
		// When Variables.showNotZeroData accepts the negative bank reading, both banks are shown:
		// pBatV 1200 and nBatV 1200 give "+120.0V/-120.0V"; otherwise only "120.0V".
		if (Variables.showNotZeroData(nBatV))
		{
			valueString = "+" + toFloatString(pBatV) + "V/" + "-" + toFloatString(nBatV) + "V";
		}
		else
		{
			valueString = toFloatString(pBatV) + "V";
		}
		data.setBatV(valueString);
		
		int outputPhaseNum;
		// Protocol 6 skips the phase read and starts from 1; every protocol then passes through
		// mautil.getOutputPhase.
		if (protocol == 6)
		{
			outputPhaseNum = 1;
		}
		else
		{
			outputPhaseNum = RmiTool.getUPSInfoInt(
					1020, portIndex, upsIndex, -1);
		}
		outputPhaseNum = mautil.getOutputPhase(protocol, outputPhaseNum);
				
		int inputSourceNum = RmiTool.getUPSInfoInt(
				917, portIndex, upsIndex, -1);
		// Bypass readings are filled only when the input source count is exactly 2.
		if (inputSourceNum == 2)
		{
			value = RmiTool.getUPSInfoInt(
					916, portIndex, upsIndex, -1);
			data.setBypassFreq(toFloatString(value) + "Hz");
			
			int v1 = RmiTool.getUPSInfoInt(
					913, portIndex, upsIndex, -1);
			int v2 = RmiTool.getUPSInfoInt(
					914, portIndex, upsIndex, -1);
			int v3 = RmiTool.getUPSInfoInt(
					915, portIndex, upsIndex, -1);
			// The four-argument form uses phase type 1, so bypass voltages never get the "L"
			// suffix.
			data.setBypassVolt(getVoltString(v1, v2, v3, outputPhaseNum));
		}
		
		if (mautil.showBatteryNumber(protocol))
		{
			value = RmiTool.getUPSInfoInt(807, 
					portIndex, upsIndex, -1);
			valueString = String.valueOf(value);
			data.setCfgBatNumber(valueString);
		}
		
		if (mautil.showConfigPower(protocol))
		{
			value = RmiTool.getUPSInfoInt(507, portIndex, 
					upsIndex, -1);
			// Integer division truncates: a reading of 105 gives "10KVA".
			valueString = String.valueOf(value/10) + "KVA";
			data.setCfgKVA(valueString);
		}
		
		if (mautil.showRedundantNumber(protocol))
		{
			value = RmiTool.getDataInt(777, 
					portIndex);
			data.setRedundantNumber(String.valueOf(value));
		}
		
		value = RmiTool.getUPSInfoInt(
				901, portIndex, upsIndex, -1);
		valueString = LayoutBase.getInF(protocol, connectType, value);
		if (!valueString.equals(""))
		{
			valueString += "Hz";
			data.setInFreq(valueString);
		}
		
		int inputPhaseNum = 1;
		// Protocols 8 and 17 keep one input phase without reading it; LayoutBase may still adjust
		// the count below.
		if (!(protocol == 8 || protocol == 17))
		{
			inputPhaseNum = RmiTool.getUPSInfoInt(
					911, portIndex, upsIndex, -1);
		}
		inputPhaseNum = LayoutBase.getInputPhase(protocol, inputPhaseNum);
		value = RmiTool.getUPSInfoInt(918, 
				portIndex, upsIndex, -1);
		int inputPhaseType = mautil.getInputPhaseType(protocol, value);
		
		int v1 = RmiTool.getUPSInfoInt(
				902, portIndex, upsIndex, -1);
		int v2 = RmiTool.getUPSInfoInt(
				909, portIndex, upsIndex, -1);
		int v3 = RmiTool.getUPSInfoInt(
				910, portIndex, upsIndex, -1);
		// Input voltages use the phase count and the phase type mautil derived for this protocol.
		data.setInVolt(getVoltString(v1, v2, v3, inputPhaseNum, inputPhaseType));
		
		value = RmiTool.getUPSInfoInt(
				1004, portIndex, upsIndex, -1);
		data.setLoadPercent(String.valueOf(value) + "%");
		
		int ls1 = RmiTool.getUPSInfoInt(
				1026, portIndex, upsIndex, 0);
		int ls2 = RmiTool.getUPSInfoInt(
				1026, portIndex, upsIndex, 1);
		// Both load-segment states are set together, and only when neither segment reads -1.
		if (ls1 != -1 && ls2 != -1)
		{
			data.setLoadSegment1State(StatusTool.getLSStatus(ls1, res));
			data.setLoadSegment2State(StatusTool.getLSStatus(ls2, res));
		}
				
		int c1 = RmiTool.getUPSInfoInt(
				1009, portIndex, upsIndex, -1);
		int c2 = RmiTool.getUPSInfoInt(
				1010, portIndex, upsIndex, -1);
		int c3 = RmiTool.getUPSInfoInt(
				1011, portIndex, upsIndex, -1);
		// Output currents are formatted with the output phase count, not the input one.
		setCurrent(data, protocol, connectType, c1, c2, c3, outputPhaseNum);
		
		value = RmiTool.getUPSInfoInt(
				1002, portIndex, upsIndex, -1);
		int voltType = RmiTool.getUPSInfoInt(
				508, portIndex, upsIndex, -1);
		int supportOutF = RmiTool.getUPSInfoInt(
				1022, portIndex, upsIndex, -1);
		// An empty result from LayoutBase.getOutF leaves the output frequency unset.
		valueString = LayoutBase.getOutF(protocol, voltType, supportOutF, value);
		if (!valueString.equals(""))
		{
			valueString += "Hz";
			data.setOutFreq(valueString);
		}
		
		value = RmiTool.getUPSInfoInt(
				1023, portIndex, upsIndex, -1);
		int outputPhaseType = mautil.getOutputPhaseType(protocol, value);
		
		v1 = RmiTool.getUPSInfoInt(
				1003, portIndex, upsIndex, -1);
		v2 = RmiTool.getUPSInfoInt(
				1007, portIndex, upsIndex, -1);
		v3 = RmiTool.getUPSInfoInt(
				1008, portIndex, upsIndex, -1);
		data.setOutVolt(getVoltString(v1, v2, v3, outputPhaseNum, outputPhaseType));
		
		v1 = RmiTool.getUPSInfoInt(
				1012, portIndex, upsIndex, -1);
		v2 = RmiTool.getUPSInfoInt(
				1013, portIndex, upsIndex, -1);
		v3 = RmiTool.getUPSInfoInt(
				1014, portIndex, upsIndex, -1);
		valueString = LayoutBase.getWatt(protocol, connectType, v1);
		String unit = LayoutBase.getWattUnit(protocol);
		if (!valueString.equals(""))
		{
			valueString = valueString + unit;
			// One value per phase joined by "/": with 3 phases and a unit of "W", the result looks
			// like "1.2W/1.3W/1.1W"; a single phase shows only the first value.
			if (outputPhaseNum>=2)
			{
				valueString += ("/" + LayoutBase.getWatt(protocol, connectType, v2) + unit);
			}
			if (outputPhaseNum==3)
			{
				valueString += ("/" + LayoutBase.getWatt(protocol, connectType, v3) + unit);
			}
			data.setOutW(valueString);
		}
		
		v1 = RmiTool.getUPSInfoInt(
				1015, portIndex, upsIndex, -1);
		v2 = RmiTool.getUPSInfoInt(
				1016, portIndex, upsIndex, -1);
		v3 = RmiTool.getUPSInfoInt(
				1017, portIndex, upsIndex, -1);
		// VA follows the same per-phase pattern as watts, with its own unit from LayoutBase.
		valueString = LayoutBase.getVA(protocol, connectType, v1);
		unit = LayoutBase.getVAUnit(protocol);
		if (!valueString.equals(""))
		{
			valueString += unit;
			if (outputPhaseNum>=2)
			{
				valueString += ("/" + LayoutBase.getVA(protocol, connectType, v2) + unit);
			}
			if (outputPhaseNum==3)
			{
				valueString += ("/" + LayoutBase.getVA(protocol, connectType, v3) + unit);
			}
			data.setOutVA(valueString);
		}
		
		value = RmiTool.getUPSInfoInt(803, portIndex, 
				upsIndex, -1);				
		if (mautil.hasUpsTemp(protocol, value))
		{
			valueString = mautil.convertTempString(tempUnit, value);
			valueString += mautil.getTempUnitString(tempUnit);				
			data.setUpsTemp(valueString);	
		}
		
		// Battery-test support depends only on the protocol.
		data.setSupportTest(mautil.supportBatteryTest(protocol));
		
		return data;
	}
	
	/**
	 * Sets outA only when LayoutBase gives a non-empty first-phase current; the second and third
	 * phases are appended for 2 and 3 phases.
	 */
	private void setCurrent(Data data, int protocol, int connectType, 
			int c1, int c2, int c3, int outputPhaseNum)
	{
		String valueString = LayoutBase.getCurrent(protocol, connectType, c1);
		if (!valueString.equals(""))
		{
			valueString += "A";
			if (outputPhaseNum>=2)
			{
				valueString += ("/" + LayoutBase.getCurrent(protocol, connectType, c2) + "A");
			}
			if (outputPhaseNum==3)
			{
				valueString += ("/" + LayoutBase.getCurrent(protocol, connectType, c3) + "A");
			}
			data.setOutA(valueString);
		}
	}
	
	/**
	 * Readings are tenths: 2305 gives "230.5", and -1 gives "-0.1".
	 */
	private String toFloatString(int value)
	{
		return String.valueOf(value/10.0);
	}
	
	private String getVoltString(int v1, int v2, int v3, int phase)
	{
		return getVoltString(v1, v2, v3, phase, 1);
	}
	
	/**
	 * Phase 3 joins three values and phase 2 joins two; any other count shows one. Phase type 0
	 * adds "L" to the unit, so (2300, 2310, 2295, 3, 0) gives "230.0VL/231.0VL/229.5VL".
	 */
	private String getVoltString(int v1, int v2, int v3, int phase, int phaseType)
	{
		String s1 = toFloatString(v1);
		String s2 = toFloatString(v2);
		String s3 = toFloatString(v3);
		String unit = "V";
		if (phaseType==0)
		{
			unit += "L";
		}
		
		if (phase==3)
		{
			return s1 + unit + "/" + s2 + unit + "/" + s3 + unit;
		}
		else if (phase==2)
		{
			return s1 + unit + "/" + s2 + unit;
		}
		
		return s1 + unit;
	}
	
	/**
	 * Reads an SNMP device from its RmiDevice buffer instead of by port and unit, and also fills
	 * version and device type, which the local path does not set.
	 */
	private Data getSnmpUps(Device device, ResourceBundle res)
	{
		Data data = new Data();
		int protocol = device.getProtocol(); 
		// SNMP data always uses connect type 4 in the LayoutBase formatters.
		int connectType = 4;
		data.setKey(device.getKey());
		data.setDevice(device);
		int deviceIndex = device.getUpsIndex();
		// The stored device index maps to the buffer index used by every getDataInt and
		// getDataString read below.
		int bufIndex = RmiDevice.getBufIndex(deviceIndex);
		
		int value = RmiTool.getDataInt(
				4113, bufIndex);
		// -1 marks an unknown capacity and leaves the field unset; otherwise it is shown as a
		// percentage.
		if (value != -1)
		{
			data.setBatCapacity(String.valueOf(value) + "%");
		}
		
		int tempUnit = RmiTool.getDataInt(1103, -1);
		value = RmiTool.getDataInt(4110, bufIndex);
		if (mautil.hasBatTemp(protocol, value))
		{
			String valueString = mautil.convertTempString(tempUnit, value);
			valueString += mautil.getTempUnitString(tempUnit);				
			data.setBatTemp(valueString);
		}
		
		value = RmiTool.getDataInt(4112, bufIndex);
		if (util.isSupportRemainingTime(value))
		{
			data.setBatTimeRemain(mautil.convertSecondsToString(value));
		}
				
		String valueString;
		int pBatV = RmiTool.getDataInt(4109, bufIndex);
		int nBatV = RmiTool.getDataInt(4314, bufIndex);
		if (Variables.showNotZeroData(nBatV))
		{
			valueString = "+" + toFloatString(pBatV) + "V/" + "-" + toFloatString(nBatV) + "V";
		}
		else
		{
			valueString = toFloatString(pBatV) + "V";
		}
		data.setBatV(valueString);
		
		int inputPhaseNum = RmiTool.getDataInt(4122, 
				bufIndex); 
		int outputPhaseNum = RmiTool.getDataInt(4123, 
				bufIndex);
		
		int inputSourceNum = RmiTool.getDataInt(
				4308, bufIndex);
		if (inputSourceNum == 2)
		{
			value = RmiTool.getDataInt(4144, bufIndex);
			data.setBypassFreq(toFloatString(value) + "Hz");
						
			int v1 = RmiTool.getDataInt(4141, bufIndex);
			int v2 = RmiTool.getDataInt(4142, bufIndex);
			int v3 = RmiTool.getDataInt(4143, bufIndex);
			data.setBypassVolt(getVoltString(v1, v2, v3, outputPhaseNum));
		}
		
		// Read once, it serves both the EMD alarm bits and the status text and color further down.
		long extendStatus = RmiTool.getDataLong(		
				4315, bufIndex);				
		
		int emdType = RmiTool.getDataInt(4160, bufIndex);
		int emdHum = RmiTool.getDataInt(4162, bufIndex);
		// Environment sensor readings and alarms are filled only when mautil.showEmd accepts the
		// humidity and sensor type.
		if (mautil.showEmd(emdHum, emdType))
		{
			int emdTemp = RmiTool.getDataInt(4161, bufIndex);
			valueString = mautil.convertTempString(tempUnit, emdTemp);
			valueString += mautil.getTempUnitString(tempUnit);				
			data.setEmdTemp(valueString);
			data.setEmdHumidity(toFloatString(emdHum) + "%");
			
			valueString = RmiTool.getDataString(
					4164, bufIndex);
			String alarm1Name = mautil.getEmdAlarm1Name(valueString);
			valueString = RmiTool.getDataString(
					4166, bufIndex);
			String alarm2Name = mautil.getEmdAlarm1Name(valueString);
				
			int alarm1type = RmiTool.getDataInt(4309, 
					bufIndex);
			int alarm2type = RmiTool.getDataInt(4310, 
					bufIndex);
			boolean alarm1Active = false;
			boolean alarm2Active = false;
			// 1L makes the shift 64-bit; an int 1<<37 would wrap to 1<<5 (32) and test the wrong
			// bit.
			if (sutil.sCheckUPSStatus(extendStatus, 1L<<37)==1)
			{
				alarm1Active = true;
			}

			if (sutil.sCheckUPSStatus(extendStatus, 1L<<38)==1)
			{
				alarm2Active = true;
			}

			// Each alarm line is the alarm name, ": ", then the message StatusTool picks for the
			// alarm type and whether its bit is set.
			EmdAlarm alarm = StatusTool.getAlarmData(alarm1type, 
					alarm1Active, res);
			data.setEmdAlarm1(alarm1Name + ": " + alarm.getMessage());
				
			alarm = StatusTool.getAlarmData(alarm2type, alarm2Active, res);
			data.setEmdAlarm2(alarm2Name + ": " + alarm.getMessage());
		}
		
		value = RmiTool.getDataInt(4104, bufIndex);
		valueString = LayoutBase.getInF(protocol, connectType, value);
		if (!valueString.equals(""))
		{
			valueString += "Hz";
			data.setInFreq(valueString);
		}
				
		int v1 = RmiTool.getDataInt(4103, bufIndex);
		int v2 = RmiTool.getDataInt(4124, bufIndex);
		int v3 = RmiTool.getDataInt(4125, bufIndex);
		data.setInVolt(getVoltString(v1, v2, v3, inputPhaseNum));						
		
		int dateFormat = RmiTool.getDataInt(1102, -1);
		value = RmiTool.getDataInt(4300, bufIndex);
		// A zero event code means no event in that slot, as on the local path.
		if (value != 0)
		{
			long time = RmiTool.getDataLong(4302, bufIndex);
			
			valueString = sutil.dateLongToString(dateFormat, time, 
					4, 0);
			valueString += (" " + StatusTool.getLastEventString(value, res));				
			data.setLastEvent1(valueString);					
		}
				
		value = RmiTool.getDataInt(4301, bufIndex);
		if (value != 0)
		{
			long time = RmiTool.getDataLong(4303, bufIndex);
			valueString = sutil.dateLongToString(dateFormat, time, 
					4, 0);
			valueString += (" " + StatusTool.getLastEventString(value, res));				
			data.setLastEvent2(valueString);
		}
				
		value = RmiTool.getDataInt(4107, bufIndex);
		data.setLoadPercent(String.valueOf(value) + "%");
				
		valueString = RmiTool.getDataString(4102, bufIndex);
		data.setModel(mautil.convertUpsModel(valueString));
				
		v1 = RmiTool.getDataInt(4128, bufIndex);
		v2 = RmiTool.getDataInt(4129, bufIndex);
		v3 = RmiTool.getDataInt(4130, bufIndex);
		setCurrent(data, protocol, connectType, v1, v2, v3, outputPhaseNum);
		
		value = RmiTool.getDataInt(4105, bufIndex);
		// -1 marks an unsupported output frequency; other values are tenths of a hertz.
		if (value != -1)
		{
			data.setOutFreq(toFloatString(value) + "Hz");
		}
				
		v1 = RmiTool.getDataInt(4106, bufIndex);
		v2 = RmiTool.getDataInt(4126, bufIndex);
		v3 = RmiTool.getDataInt(4127, bufIndex);
		// Voltage phase type defaults to 1 here, so SNMP voltages never get the "L" suffix.
		data.setOutVolt(getVoltString(v1, v2, v3, outputPhaseNum));
						
		v1 = RmiTool.getDataInt(4131, bufIndex);
		v2 = RmiTool.getDataInt(4132, bufIndex);
		v3 = RmiTool.getDataInt(4133, bufIndex);
		valueString = LayoutBase.getWatt(protocol, connectType, v1);
		String unit = LayoutBase.getWattUnit(protocol);
		if (!valueString.equals(""))
		{
			valueString = valueString + unit;
			if (outputPhaseNum>=2)
			{
				valueString += ("/" + LayoutBase.getWatt(protocol, connectType, v2) + unit);
			}
			if (outputPhaseNum==3)
			{
				valueString += ("/" + LayoutBase.getWatt(protocol, connectType, v3) + unit);
			}
			data.setOutW(valueString);
		}
		
		int status = RmiTool.getDataInt(4116, bufIndex);
		int workMode = RmiTool.getDataInt(4311, bufIndex);
		valueString = StatusTool.magetExtendStatusString(status, extendStatus, workMode, res);
		data.setStatus(valueString);
		
		// The color comes from status plus extended status, not from the protocol-aware
		// getStatusColor used for local units.
		value = StatusTool.magetExtendColorIndex(status, extendStatus);
		data.setStatusColor(value);
		
		value = RmiTool.getDataInt(4313, bufIndex);
		
		if (mautil.hasBatTemp(protocol, value))
		{
			valueString = mautil.convertTempString(tempUnit, value);
			valueString += mautil.getTempUnitString(tempUnit);				
			data.setUpsTemp(valueString);
		}
		
		valueString = RmiTool.getDataString(4181, bufIndex);
		data.setVersion(valueString);
		
		// The device type comes from RmiDevice by device index, not from the buffer.
		data.setOidType(RmiDevice.getDeviceType(deviceIndex));
		return data;
	}
	
	@Override
	public String getPassword()
	{
		// The stored string is returned as read, with no transformation.
		return RmiTool.getDataString(1304, -1);
	}
	
	/**
	 * Sends a battery test or cancel command to the unit and then writes a flag back through
	 * RmiTool; any early check that fails returns without sending anything.
	 */
	@Override
	public void handleTestAction(int id, String type, int time)
	{		
		Device device = devices.get(id);
		if (device == null)
		{
			return;
		}
		int portIndex = device.getPortIndex();
		int upsIndex = device.getUpsIndex();
		int status = RmiTool.getUPSInfoInt(
				701, portIndex, upsIndex, -1);
		// If status bit 16 is set, no command is sent.
		if (sutil.sCheckUPSStatus(status, 16) == 1)
		{
			return;
		}
		
		if ("ct".equals(type))
		{
			// Cancel is sent only when status bit 512 is set.
			if (sutil.sCheckUPSStatus(status, 512) != 1)
			{
				return;
			}
		}
		
		int address = RmiTool.getDataIntExt(
				2204, portIndex, upsIndex);
		// An empty address string means the command carries no address suffix.
		String addressString = sutil.getAddressString(address);
		int command;
		String commandString;
		// "tq", "td" and "tl" map to commands 8, 10 and 9; every other type, "ct" included, falls
		// to command 14 with "CT".
		if ("tq".equals(type))
		{
			command = 8;
			commandString = "T";
		}
		else if ("td".equals(type))
		{
			command = 10;
			// The minutes are prefixed with "0" and passed to Strtool.right with length 2 to form
			// the text after "T".
			commandString = "T" + Strtool.right("0" + String.valueOf(time), 2);
		}
		else if ("tl".equals(type))
		{
			command = 9;
			commandString = "TL";
		}
		else
		{
			command = 14;
			commandString = "CT";
		}
		
		// With an address, the command becomes for example "TL," followed by the address string.
		if (!"".equals(addressString))
		{
			commandString = commandString + "," + addressString;
		}
		// The command is sent before the flag below is written.
		util.sendImediatelyCommand(commandString, command, portIndex, upsIndex);
		
		// Setup Test symbol(Quick test,Deep test) or off test symbol
		if ("ct".equals(type))
		{
			RmiTool.setUPSInfoData(605, 1, 
					"", -1L, portIndex, upsIndex, -1);
		}
		else
		{
			// Every type other than "ct", including any unrecognized one, writes code 604 here.
			RmiTool.setUPSInfoData(604, 1, 
					"", -1L, portIndex, upsIndex, -1);
		}
	}
	
	/**
	 * Describes which tests the device supports and prepares the three error texts for the
	 * test-time field.
	 */
	@Override
	public Test getTest(Integer id)
	{
		// No lazy build here, so this relies on list() having already filled the devices list.
		Device device = devices.get(id);
		int protocol = device.getProtocol();
		int portIndex = device.getPortIndex();
		int upsIndex = device.getUpsIndex();
		int connectType = RmiTool.getUPSInfoInt(
				2232, portIndex, upsIndex, -1);
		
		Test test = new Test();
		test.setSupportDeepTest(mautil.supportDeepTest(protocol));
		// Timed-test support also depends on the unit's connect type, read per unit.
		test.setSupportTimeTest(mautil.supportTimeTest(protocol, connectType));
		
		// Captions come from RmiTool.getCaption, not from a langId bundle; each error starts with
		// the "test.time" caption.
		String stime = RmiTool.getCaption("test.time");
		String error = stime + RmiTool.getCaption("DialogSettingsBeBlankWarn");
		test.setError1(error);
		
		error = stime + RmiTool.getCaption("error.notnumber");
		test.setError2(error);
		
		// The accepted range text "(1-99)." is fixed here, not taken from a caption.
		error = stime + RmiTool.getCaption("error.outrange") + "(1-99).";
		test.setError3(error);
	
		return test;
	}
	
	@Override
	public int getLanguage()
	{
		// Returns the stored language id as read.
		return RmiTool.getDataInt(1101, -1);
	}
	
	/**
	 * Builds a fixed list of id and name pairs; the names are English literals whatever language
	 * is active.
	 */
	@Override
	public ArrayList<Language> getLanguages(int langId)
	{
		ArrayList<Language> langs = new ArrayList<Language>();
		langs.add(new Language(0, "English"));
		// The two Chinese entries, ids 1 and 3, appear only when Products.supportChinese() allows
		// them.
		if (Products.supportChinese())
		{
			langs.add(new Language(1, "Chinese(Traditional)"));
			langs.add(new Language(3, "Chinese(Simplified)"));
		}
		langs.add(new Language(4, "German"));
		langs.add(new Language(5, "French"));
		langs.add(new Language(6, "Italian"));
		langs.add(new Language(7, "Spanish"));
		langs.add(new Language(8, "Polish"));
		langs.add(new Language(9, "Turkish"));
		langs.add(new Language(10, "Russian"));
		langs.add(new Language(11, "Portuguese"));
		langs.add(new Language(13, "Thai"));
		// Japanese, id 2, is added last, so list order is not id order; id 12 is never offered.
		langs.add(new Language(2, "Japanese"));
		
		return langs;
	}
	
	@Override
	public LabelShow getLabelShow(int langId)
	{
		// Every caption below is looked up in the bundle for langId.
		ResourceBundle res = sutil.getResourceBundle(langId);
		ResTool resTool = new ResTool(res);
		
		LabelShow label = new LabelShow();
		label.setHome(resTool.getCaption("DialogHome"));
		label.setControl(resTool.getCaption("web.label.control"));
		
		label.setStatus(resTool.getCaption("Dialog_AutoSearch_Status"));
		label.setModel(resTool.getCaption("MainLayout5Model"));
		label.setVersion(resTool.getCaption("Version"));
		label.setCapacity(resTool.getCaption("MainLayout5Capacity"));
		label.setBatNum(resTool.getCaption("MainLayout5BatteryNumber"));
		label.setRedundantNum(resTool.getCaption("MainLayout6Redundant"));
		label.setInTemp(resTool.getCaption("flowchart.upstemperature"));
		label.setVolt(resTool.getCaption("MainLayout5Voltage"));
		
		label.setFreq(resTool.getCaption("MainLayout5Frequency"));
		label.setBpsVolt(resTool.getCaption("layout5.bps.volt"));
		label.setBpsFreq(resTool.getCaption("MainLayout5BpsFreq"));
		label.setCurrent(resTool.getCaption("MainLayout5Current"));
		label.setWatt(resTool.getCaption("web.label.loadW"));
		label.setVa(resTool.getCaption("web.label.loadVA"));
		label.setLoadPercent(resTool.getCaption("MainOutputLoad"));
		
		label.setLs1State(resTool.getCaption("web.label.ls1.state"));
		label.setLs2State(resTool.getCaption("web.label.ls2.state"));
		
		label.setRemainTime(resTool.getCaption("MainLayout5BatteryRemainTime"));
		label.setBatTemp(resTool.getCaption("MainLayout5BatteryTemp"));
		label.setAbmState(resTool.getCaption("MSG_ABMSTATE"));
		label.setEmdTemp(resTool.getCaption("Layout5_EMDTemperature"));
		label.setEmdHum(resTool.getCaption("Layout5_EMDHumidity"));
		
		label.setInput(resTool.getCaption("web.label.input"));
		label.setOutput(resTool.getCaption("web.label.output"));
		label.setBattery(resTool.getCaption("web.label.battery"));
		label.setInfo(resTool.getCaption("web.label.info"));
		label.setEvent(resTool.getCaption("RecentEvents"));
		return label;
	}
	
	@Override
	public LabelLogin getLabelLogin(int langId)
	{
		ResourceBundle res = sutil.getResourceBundle(langId);
		ResTool resTool = new ResTool(res);
		LabelLogin label = new LabelLogin();
		// Button captions are cut at their first "(", so "Cancel(C)" would become "Cancel".
		label.setOk(subString(resTool.getCaption("DialogOK"), "("));
		label.setCancel(subString(resTool.getCaption("DialogCancel"), "("));
		label.setTitle(resTool.getCaption("Dialog_AuthPassword"));
		label.setPassword(resTool.getCaption("Dialog_RootPassword"));
		label.setError(resTool.getCaption("error.password"));
		
		return label;
	}

	@Override
	public LabelControl getLabelControl(int langId)
	{
		ResourceBundle res = sutil.getResourceBundle(langId);
		ResTool resTool = new ResTool(res);
		LabelControl label = new LabelControl();
		label.setOk(subString(resTool.getCaption("DialogOK"), "("));
		label.setCancel(subString(resTool.getCaption("DialogCancel"), "("));
						
		label.setTitle(resTool.getCaption("DialogTestAdd_Title"));
		label.setQuicktest(resTool.getCaption("DialogTestAdd_Test10"));
		label.setDeeptest(resTool.getCaption("DialogTestAdd_TestBatteryLow"));
		label.setTimetest(resTool.getCaption("test.timedtest"));
		
		label.setCanceltest(subString(resTool.getCaption("MenuControl_CancelTest"), "("));
		// Joins two captions as "time(min)", for example "Time(Min)".
		label.setTesttime(resTool.getCaption("test.time") + "(" + 
				resTool.getCaption("DialogMin") + ")");
		
		return label;
	}
	
	@Override
	public LabelCommon getLabelCommon(int langId)
	{
		ResourceBundle res = sutil.getResourceBundle(langId);
		ResTool resTool = new ResTool(res);
		
		LabelCommon label = new LabelCommon();
		label.setOk(subString(resTool.getCaption("DialogOK"), "("));
		label.setCancel(subString(resTool.getCaption("DialogCancel"), "("));
		label.setHome(resTool.getCaption("DialogHome"));
		label.setLists(resTool.getCaption("web.label.lists"));
		
		// This label is the literal "Language", not a bundle caption.
		label.setLanguage("Language");
		
		return label;
	}
	
	/**
	 * Returns src up to the first occurrence of sub, or src unchanged when sub is absent; "OK(O)"
	 * with "(" gives "OK".
	 */
	private String subString(String src, String sub)
	{
		int index = src.indexOf(sub);
		if (index != -1)
		{
			return src.substring(0, index);
		}
		
		return src;
	}

	/**
	 * Returns the shutdown countdown warning while running on battery,
	 * otherwise an empty string.
	 * */	
	private String getCountdownWarningString(ResTool resTool, int protocol, 
			int status, int workMode, int portIndex, int upsIndex) {
		String ret = "";

		// util.isOnBatterySd decides from status and derived work mode; otherwise the empty string
		// lets the caller fall back to the fault code.
		if (util.isOnBatterySd(status, workMode)) {
			ret = getShutdownWarningString(resTool, portIndex, upsIndex);
		}

		return ret;
	}
	
	/**
	 * Builds the OS or UPS shutdown countdown warning.
	 * */
	private String getShutdownWarningString(ResTool resTool, int portIndex, int upsIndex)
	{
		String ret = "";
		// Shutdown countdown while on battery
		int countdown = util.getShutdownCountdown(portIndex, upsIndex);
		// Whether parallel support is enabled
		int isParallel = util
				.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, upsIndex, -1, 0);
		// Countdown used in parallel mode
		int redundantCountdown = util.getRedundantCountdown();
		// Shutdown of the OS enabled
		int enableShutdownOS = util
				.cclgetUPSInfoInt(Monitor1.osName, 812, portIndex, upsIndex, -1, 0);
		// Shutdown of the UPS enabled
		int enableShutdownUps = util
				.cclgetUPSInfoInt(Monitor1.osName, 825, portIndex, upsIndex, -1, 0);
							
		// The OS-shutdown branch wins whenever util.isShutdownOS accepts the settings; the
		// UPS-shutdown branch is used only otherwise.
		if (util.isShutdownOS(enableShutdownOS, isParallel, redundantCountdown))
		{
			ret = resTool.getCaption("MainLayout5Warning");
			// In parallel mode the shared redundant countdown replaces the per-unit countdown.
			if (isParallel == 1)
			{
				countdown = redundantCountdown;
			}
		}
		// isEnableShutdownUPS
		else
		{
			// When UPS shutdown is also not enabled, no warning is shown.
			if (enableShutdownUps != 1)
			{
				return ret;
			}
			ret = resTool.getCaption("MainLayout5Warning2");
		}
		
		// -10000 marks an unavailable countdown
		if (countdown == -10000)
		{
			return "";
		}
		// sutil.sutilTransferTIME fills the countdown into the chosen warning caption.
		ret = sutil.sutilTransferTIME(ret, countdown);
		return ret;
	}

	/**
	 * Returns the fault code warning when the status reports a fault.
	 * */
	private String getFaultCodeString(ResTool resTool, int protocol, int status, int portIndex, int upsIndex)
	{
		String ret = "";
		// A fault code is looked up only if status bit 1 or bit 64 is set.
		if (sutil.sCheckUPSStatus(status, 1) ==  1|| sutil.sCheckUPSStatus(status, 64) == 1) 
		{
			String faultcode = RmiTool.getUPSInfoString(
					725, portIndex, upsIndex, -1);
			// An empty code gives no warning even when a fault bit is set; otherwise the result is
			// the caption followed by the code in parentheses.
			if (!Strtool.isEmpty(faultcode))
			{
				ret = resTool.getCaption("Warning_faultcode") + "(" + faultcode + ")";
			}
		}

		return ret;
	}
}
