<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="ui" uri="http://www.lorvemex.com/coreUI/tags" %>
<!DOCTYPE html>
<html>
<head>
  <title>coreUI web example</title>
  <ui:stylesheet src="/ResourceLoaderServlet?resource=portalstyles.css"/>
</head>
<body>
  <h1>coreUI web example</h1>
  <ul>
    <li><a href="${pageContext.request.contextPath}/WebExample/Welcome.process">Start the process WebExample/Welcome</a></li>
    <li><a href="${pageContext.request.contextPath}/barcode?data=012345678905&amp;barcodeType=EAN_13&amp;width=200&amp;height=80">An EAN-13 barcode</a>,
        <a href="${pageContext.request.contextPath}/barcode?data=coreUI&amp;barcodeType=QR_CODE&amp;width=150&amp;height=150">a QR code</a></li>
    <li><a href="${pageContext.request.contextPath}/buttons/button.png?width=120&amp;height=40">A generated button</a></li>
    <li><a href="${pageContext.request.contextPath}/images?resource=logo.png&amp;theme=Blue">The themed logo</a></li>
  </ul>
</body>
</html>
