<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>付款审批及预算系统</title></head>
<body>
<p>您无权访问该页面，请<a href="<%= request.getContextPath() %>/login.jsp">重新登录</a>。</p>
</body>
</html>
