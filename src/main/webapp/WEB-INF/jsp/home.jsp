<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>BSS - Home</title></head>
<body>
<h2>Business support system</h2>
<ul>
    <c:forEach items="${urls}" var="url">
        <li><a href="<c:out value="${url.value}"/>"><c:out value="${url.key}"/></a></li>
    </c:forEach>
    <li><a href="userAdmin.htm">User administration</a></li>
</ul>
</body>
</html>
