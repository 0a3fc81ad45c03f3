<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>BSS - Done</title></head>
<body>
<h2>Done</h2>
<p>The change has been saved.</p>
<p><a href="userAdmin.htm">User administration</a> | <a href="home.htm">Home</a></p>
</body>
</html>
