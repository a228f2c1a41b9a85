<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>付款审批及预算系统</title></head>
<body>
<h1>付款审批及预算系统</h1>
<p>欢迎您，${sessionScope.session_employee.empName}</p>
<p>上次登录时间：${sessionScope.lastLoginTime}　上次登录IP：${sessionScope.lastLoginIp}</p>
<p>上次退出时间：${sessionScope.lastLogoutTime}</p>
<p><a href="login.do?method=logout">退出系统</a></p>
</body>
</html>
