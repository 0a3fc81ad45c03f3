<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title>BSS - Edit user</title></head>
<body>
<h2>Edit user <c:out value="${command.username}"/></h2>
<%@ include file="errors.jspf" %>
<form action="editUser.htm" method="post">
    <input type="hidden" name="username" value="<c:out value="${command.username}"/>"/>
    <p>Password: <input type="password" name="password" value="<c:out value="${command.password}"/>"/></p>
    <p>Confirm password: <input type="password" name="confirmPassword" value="<c:out value="${command.confirmPassword}"/>"/></p>
    <p>Enabled: <input type="checkbox" name="enable" value="true" <c:if test="${command.enable}">checked="checked"</c:if>/>
        <input type="hidden" name="_enable" value="on"/></p>
    <p><input type="submit" value="Save"/></p>
</form>
<p><a href="searchUser.htm">Search users</a> | <a href="userAdmin.htm">User administration</a></p>
</body>
</html>
