<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="ui" uri="http://www.lorvemex.com/coreUI/tags" %>
<%-- The page of the state Second of WebExample/Welcome: its message, and the events Back and
     Finish. --%>
<ui:processView var="view"><ui:prompt var="prompt">
<!DOCTYPE html>
<html>
<head>
  <title>Welcome: second page</title>
  <ui:stylesheet src="/ResourceLoaderServlet?resource=portalstyles.css"/>
  <script src="${pageContext.request.contextPath}/ResourceLoaderServlet?resource=coreUI.js"></script>
</head>
<body>
  <h1 id="state">${prompt.state.stateID}</h1>
  <p id="message">${prompt.inputData.getStringData('webExample.Message', '')}</p>
  <form method="post" action="${pageContext.request.contextPath}/process">
    <input type="hidden" name="_webVID" value="${view.instanceId}"/>
    <input type="hidden" name="_webPID" value="${prompt.instanceId}"/>
    <input type="hidden" name="windowId" value="${prompt.windowId}"/>
    <button type="submit" name="_FormEvent" value="Back">Back</button>
    <button type="submit" name="_FormEvent" value="Finish">Finish</button>
  </form>
</body>
</html>
</ui:prompt></ui:processView>
