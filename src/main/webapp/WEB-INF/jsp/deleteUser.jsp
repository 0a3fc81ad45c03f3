<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title>BSS - Delete user</title></head>
<body>
<h2>Delete user <c:out value="${deleteUser.username}"/></h2>
<%@ include file="errors.jspf" %>
<p>Enabled: <c:out value="${deleteUser.enable}"/></p>
<form action="deleteUser.htm" method="post">
    <input type="hidden" name="username" value="<c:out value="${deleteUser.username}"/>"/>
    <input type="hidden" name="password" value="<c:out value="${deleteUser.password}"/>"/>
    <input type="hidden" name="enable" value="<c:out value="${deleteUser.enable}"/>"/>
    <p><input type="submit" value="Delete"/></p>
</form>
<p><a href="searchUser.htm">Search users</a> | <a href="userAdmin.htm">User administration</a></p>
</body>
</html>
