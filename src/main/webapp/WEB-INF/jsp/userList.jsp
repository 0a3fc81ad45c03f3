<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>BSS - Users</title></head>
<body>
<h2>Users</h2>
<table border="1">
    <tr><th>User name</th><th>Enabled</th><th></th><th></th></tr>
    <c:forEach items="${userlist}" var="user">
        <c:url value="editUser.htm" var="editUrl"><c:param name="username" value="${user.username}"/></c:url>
        <c:url value="deleteUser.htm" var="deleteUrl"><c:param name="username" value="${user.username}"/></c:url>
        <tr>
            <td><c:out value="${user.username}"/></td>
            <td><c:out value="${user.enabled}"/></td>
            <td><a href="<c:out value="${editUrl}"/>">Edit</a></td>
            <td><a href="<c:out value="${deleteUrl}"/>">Delete</a></td>
        </tr>
    </c:forEach>
</table>
<p><a href="searchUser.htm">Search again</a> | <a href="userAdmin.htm">User administration</a></p>
</body>
</html>
