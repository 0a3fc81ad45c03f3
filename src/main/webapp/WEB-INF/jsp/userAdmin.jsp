<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>BSS - User administration</title></head>
<body>
<h2>User administration</h2>
<ul>
    <li><a href="addUser.htm">Add user</a></li>
    <li><a href="searchUser.htm">Search users</a></li>
    <li><a href="changePassword.htm">Change password</a></li>
    <li><a href="home.htm">Home</a></li>
</ul>
</body>
</html>
