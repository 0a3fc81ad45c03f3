<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title>BSS - Search users</title></head>
<body>
<h2>Search users</h2>
<%@ include file="errors.jspf" %>
<form action="searchUser.htm" method="post">
    <p>User name (a part of it, or empty for all): <input type="text" name="username" value="<c:out value="${command.username}"/>"/></p>
    <p><input type="submit" value="Search"/></p>
</form>
<p><a href="userAdmin.htm">User administration</a></p>
</body>
</html>
