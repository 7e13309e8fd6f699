<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${labelLogin.title}"/></title>
</head>
<body>
<h1><c:out value="${labelLogin.title}"/></h1>
<c:if test="${sessionScope.error}"><p><c:out value="${labelLogin.error}"/></p></c:if>
<form method="post" action="<c:url value="/${id}/login"/>">
    <label><c:out value="${labelLogin.password}"/> <input type="password" name="password"></label>
    <button type="submit"><c:out value="${labelLogin.ok}"/></button>
    <a href="<c:url value="/${id}"/>"><c:out value="${labelLogin.cancel}"/></a>
</form>
</body>
</html>
