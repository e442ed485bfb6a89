<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="ui" uri="http://www.lorvemex.com/coreUI/tags" %>
<%-- The page of the process FailedToRestoreView, shown when a request finds no view to go on
     with. --%>
<!DOCTYPE html>
<html>
<head>
  <title>Session lost</title>
  <ui:stylesheet src="/ResourceLoaderServlet?resource=portalstyles.css"/>
</head>
<body>
  <h1 id="state">FailedToRestoreView</h1>
  <p>Your session could not be restored.
    <a href="${pageContext.request.contextPath}/WebExample/Welcome.process">Start again</a></p>
</body>
</html>
