<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${productName}"/></title>
</head>
<body>
<h1><c:out value="${productName}"/></h1>
<h2><c:out value="${labelCommon.lists}"/></h2>
<ul>
<c:forEach items="${devices}" var="device">
    <li><a href="<c:url value="/${device.id}"/>"><c:out value="${device.key}"/></a></li>
</c:forEach>
</ul>
<p><a href="<c:url value="/language"/>"><c:out value="${labelCommon.language}"/></a></p>
</body>
</html>
