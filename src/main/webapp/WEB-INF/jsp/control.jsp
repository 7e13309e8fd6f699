<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><c:out value="${labelControl.title}"/></title>
<script>
// A timed test is posted only with minutes from 1 to 99; the other tests post no minutes.
function checkTest(form) {
    var time = form.elements.time;
    if (!time || !form.querySelector('input[value="td"]').checked) {
        if (time) {
            time.disabled = true;
        }
        return true;
    }
    var value = time.value.trim();
    var error = '';
    if (value === '') {
        error = form.dataset.error1;
    } else if (!/^[0-9]+$/.test(value)) {
        error = form.dataset.error2;
    } else if (value < 1 || value > 99) {
        error = form.dataset.error3;
    }
    document.getElementById('error').textContent = error;
    return error === '';
}
</script>
</head>
<body>
<h1><c:out value="${labelControl.title}"/></h1>
<p id="error"></p>
<form method="post" action="<c:url value="/${id}/control"/>" onsubmit="return checkTest(this)"
      data-error1="<c:out value="${test.error1}"/>" data-error2="<c:out value="${test.error2}"/>"
      data-error3="<c:out value="${test.error3}"/>">
    <p><label><input type="radio" name="action" value="tq" checked> <c:out value="${labelControl.quicktest}"/></label></p>
    <c:if test="${test.supportDeepTest}">
    <p><label><input type="radio" name="action" value="tl"> <c:out value="${labelControl.deeptest}"/></label></p>
    </c:if>
    <c:if test="${test.supportTimeTest}">
    <p><label><input type="radio" name="action" value="td"> <c:out value="${labelControl.timetest}"/></label>
       <label><c:out value="${labelControl.testtime}"/> <input type="text" name="time" size="3"></label></p>
    </c:if>
    <p><label><input type="radio" name="action" value="ct"> <c:out value="${labelControl.canceltest}"/></label></p>
    <button type="submit"><c:out value="${labelControl.ok}"/></button>
    <a href="<c:url value="/${id}"/>"><c:out value="${labelControl.cancel}"/></a>
</form>
</body>
</html>
