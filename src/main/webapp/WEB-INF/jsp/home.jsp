<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>BSS - Home</title></head>
<body>
<h2>Business support system</h2>
<ul>
    <c:forEach items="${urls}" var="url">
        <li><form action="<c:out value="${url.value}"/>" method="post">
            <input type="hidden" name="j_username" value="<c:out value="${user.username}"/>"/>
            <input type="hidden" name="j_password" value="<c:out value="${user.password}"/>"/>
            <input type="submit" value="<c:out value="${url.key}"/>"/></form></li>
    </c:forEach>
    <li><a href="userAdmin.htm">User administration</a></li>
</ul>
</body>
</html>
