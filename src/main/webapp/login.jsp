<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%
	String message = (String) request.getAttribute("validuser");
	String loginId = (String) request.getAttribute("LoginId");
	loginId = loginId == null ? "" : loginId.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>付款审批及预算系统 - 登录</title></head>
<body>
<h1>付款审批及预算系统</h1>
<% if (message != null) { %><p><%= message %></p><% } %>
<form method="post" action="login.do">
	<p>用户名：<input type="text" name="loginId" value="<%= loginId %>"></p>
	<p>密码：<input type="password" name="password"></p>
	<p>认证码：<input type="text" name="authorizeKey"></p>
	<p>验证码：<input type="text" name="validata" size="4"> <img src="common/captcha.jpg" alt="验证码"></p>
	<p><input type="submit" value="登录"></p>
</form>
</body>
</html>
