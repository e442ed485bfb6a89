<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="ui" uri="http://www.lorvemex.com/coreUI/tags" %>
<%-- The page of the state First of WebExample/Welcome: its message, and the event Next posted by
     the form or by Ajax. --%>
<ui:processView var="view"><ui:prompt var="prompt">
<!DOCTYPE html>
<html>
<head>
  <title>Welcome: first page</title>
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
    <button type="submit" name="_FormEvent" value="Next">Next</button>
    <button type="button" onclick="coreUI.postEvent(this.form, 'Next')">Next (Ajax)</button>
  </form>
</body>
</html>
</ui:prompt></ui:processView>
