<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${labelCommon.language}"/></title>
</head>
<body>
<h1><c:out value="${labelCommon.language}"/></h1>
<form method="post" action="<c:url value="/language"/>">
    <select name="language">
    <c:forEach items="${languages}" var="language">
        <option value="${language.id}" <c:if test="${language.id == langId}">selected</c:if>><c:out value="${language.name}"/></option>
    </c:forEach>
    </select>
    <button type="submit"><c:out value="${labelCommon.ok}"/></button>
    <a href="<c:url value="/"/>"><c:out value="${labelCommon.cancel}"/></a>
</form>
</body>
</html>
