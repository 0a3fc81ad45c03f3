<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title>BSS - Change password</title></head>
<body>
<h2>Change password</h2>
<%@ include file="errors.jspf" %>
<form action="changePassword.htm" method="post">
    <p>Old password: <input type="password" name="oldPassword"/></p>
    <p>New password: <input type="password" name="newPassword"/></p>
    <p>Confirm password: <input type="password" name="confirmPassword"/></p>
    <p><input type="submit" value="Change"/></p>
</form>
<p><a href="userAdmin.htm">User administration</a></p>
</body>
</html>
