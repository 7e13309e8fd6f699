<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${data.key}"/></title>
<style>
th { text-align: left; }
.status0 { color: green; }
.status1 { color: red; }
.status2 { color: orange; }
</style>
</head>
<body>
<h1><c:out value="${data.key}"/></h1>
<p class="status${data.statusColor}"><c:out value="${labelShow.status}"/>: <c:out value="${data.status}"/></p>
<p class="status1"><c:out value="${data.warning}"/></p>
<table>
<tr><th colspan="2"><c:out value="${labelShow.info}"/></th></tr>
<tr><td><c:out value="${labelShow.model}"/></td><td><c:out value="${data.model}"/></td></tr>
<tr><td><c:out value="${labelShow.version}"/></td><td><c:out value="${data.version}"/></td></tr>
<tr><td><c:out value="${labelShow.capacity}"/></td><td><c:out value="${data.cfgKVA}"/></td></tr>
<tr><td><c:out value="${labelShow.batNum}"/></td><td><c:out value="${data.cfgBatNumber}"/></td></tr>
<tr><td><c:out value="${labelShow.redundantNum}"/></td><td><c:out value="${data.redundantNumber}"/></td></tr>
<tr><td><c:out value="${labelShow.inTemp}"/></td><td><c:out value="${data.upsTemp}"/></td></tr>
<tr><th colspan="2"><c:out value="${labelShow.input}"/></th></tr>
<tr><td><c:out value="${labelShow.volt}"/></td><td><c:out value="${data.inVolt}"/></td></tr>
<tr><td><c:out value="${labelShow.freq}"/></td><td><c:out value="${data.inFreq}"/></td></tr>
<tr><td><c:out value="${labelShow.bpsVolt}"/></td><td><c:out value="${data.bypassVolt}"/></td></tr>
<tr><td><c:out value="${labelShow.bpsFreq}"/></td><td><c:out value="${data.bypassFreq}"/></td></tr>
<tr><th colspan="2"><c:out value="${labelShow.output}"/></th></tr>
<tr><td><c:out value="${labelShow.volt}"/></td><td><c:out value="${data.outVolt}"/></td></tr>
<tr><td><c:out value="${labelShow.freq}"/></td><td><c:out value="${data.outFreq}"/></td></tr>
<tr><td><c:out value="${labelShow.current}"/></td><td><c:out value="${data.outA}"/></td></tr>
<tr><td><c:out value="${labelShow.watt}"/></td><td><c:out value="${data.outW}"/></td></tr>
<tr><td><c:out value="${labelShow.va}"/></td><td><c:out value="${data.outVA}"/></td></tr>
<tr><td><c:out value="${labelShow.loadPercent}"/></td><td><c:out value="${data.loadPercent}"/></td></tr>
<tr><td><c:out value="${labelShow.ls1State}"/></td><td><c:out value="${data.loadSegment1State}"/></td></tr>
<tr><td><c:out value="${labelShow.ls2State}"/></td><td><c:out value="${data.loadSegment2State}"/></td></tr>
<tr><th colspan="2"><c:out value="${labelShow.battery}"/></th></tr>
<tr><td><c:out value="${labelShow.volt}"/></td><td><c:out value="${data.batV}"/></td></tr>
<tr><td><c:out value="${labelShow.remainTime}"/></td><td><c:out value="${data.batTimeRemain}"/></td></tr>
<tr><td><c:out value="${labelShow.capacity}"/></td><td><c:out value="${data.batCapacity}"/></td></tr>
<tr><td><c:out value="${labelShow.batTemp}"/></td><td><c:out value="${data.batTemp}"/></td></tr>
<tr><td><c:out value="${labelShow.abmState}"/></td><td><c:out value="${data.abmState}"/></td></tr>
<tr><th colspan="2">EMD</th></tr>
<tr><td><c:out value="${labelShow.emdTemp}"/></td><td><c:out value="${data.emdTemp}"/></td></tr>
<tr><td><c:out value="${labelShow.emdHum}"/></td><td><c:out value="${data.emdHumidity}"/></td></tr>
<tr><td colspan="2"><c:out value="${data.emdAlarm1}"/></td></tr>
<tr><td colspan="2"><c:out value="${data.emdAlarm2}"/></td></tr>
<tr><th colspan="2"><c:out value="${labelShow.event}"/></th></tr>
<tr><td colspan="2"><c:out value="${data.lastEvent1}"/></td></tr>
<tr><td colspan="2"><c:out value="${data.lastEvent2}"/></td></tr>
</table>
<p>
<c:if test="${data.supportTest}"><a href="<c:url value="/${data.device.id}/control"/>"><c:out value="${labelShow.control}"/></a></c:if>
<a href="<c:url value="/"/>"><c:out value="${labelShow.home}"/></a>
</p>
</body>
</html>
