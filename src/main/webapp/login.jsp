<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>BSS - Sign in</title></head>
<body>
<h2>BSS user administration</h2>
<c:if test="${param.sessionExpired == 'true'}">
    <p>Your session has expired, please sign in.</p>
</c:if>
<c:if test="${not empty param.login_error}">
    <p>Sign-in failed: <c:out value="${sessionScope.ACEGI_SECURITY_LAST_EXCEPTION.message}"/></p>
</c:if>
<form action="j_acegi_security_check" method="post">
    <p>User name: <input type="text" name="j_username" value="<c:out value="${sessionScope.ACEGI_SECURITY_LAST_USERNAME}"/>"/></p>
    <p>Password: <input type="password" name="j_password"/></p>
    <p><input type="submit" value="Sign in"/></p>
</form>
</body>
</html>
