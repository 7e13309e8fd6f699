<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Error</title>
</head>
<body>
<p>Device <c:out value="${id}"/> could not be read.</p>
<p><a href="<c:url value="/${id}"/>">Device <c:out value="${id}"/></a> <a href="<c:url value="/"/>">Devices</a></p>
</body>
</html>
