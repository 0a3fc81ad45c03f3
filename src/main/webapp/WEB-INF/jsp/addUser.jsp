<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title>BSS - Add user</title></head>
<body>
<h2>Add user</h2>
<%@ include file="errors.jspf" %>
<form action="addUser.htm" method="post">
    <p>User name: <input type="text" name="username" value="<c:out value="${command.username}"/>"/></p>
    <p>Password: <input type="password" name="password"/></p>
    <p>Confirm password: <input type="password" name="confirmPassword"/></p>
    <p>Enabled: <input type="checkbox" name="enable" value="true" <c:if test="${command.enable}">checked="checked"</c:if>/>
        <input type="hidden" name="_enable" value="on"/></p>
    <p>Role: <select name="role">
        <c:forEach items="${command.roles}" var="role">
            <option <c:if test="${role == command.role}">selected="selected"</c:if>><c:out value="${role}"/></option>
        </c:forEach>
    </select></p>
    <p><input type="submit" value="Add"/></p>
</form>
<p><a href="userAdmin.htm">User administration</a></p>
</body>
</html>
