package com.lorvemex.coreUI.web;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application of src/main/webapp in an embedded Jetty with its JSP engine, on a
 * port the system gives, once for all the web tests of a run (stopped when the virtual machine
 * ends). Its classes come from the test class path, so a test shares coreUI's singletons with
 * the servlets.
 */
public final class WebTestServer
{
    public static final String WEBAPP = "src/main/webapp";

    private static Server server;

    private static WebAppContext context;

    private static String base;

    private WebTestServer()
    {
    }

    /**
     * @return the URL of the web application ("http://localhost:port/coreUI"), started if need be
     */
    public static synchronized String start() throws Exception
    {
        // The server is built once per virtual machine. start is synchronized, so tests running in
        // parallel never build two.
        if (server == null)
        {
            File webapp = new File(WEBAPP).getAbsoluteFile();
            // This is set only when absent, so a value given to the virtual machine wins.
            if (System.getProperty("Common.ApplicationCommonDataHome") == null)
                System.setProperty("Common.ApplicationCommonDataHome", new File(webapp, "WEB-INF/common-data").getPath());
            // Port 0 lets the system pick a free port. The port it picked is read back once the
            // server has started.
            server = new Server(0);
            context = new WebAppContext(webapp.getPath(), "/coreUI");
            // Parent-first loading takes coreUI's classes from the test class path, so the
            // servlets and the tests see the same singletons.
            context.setParentLoaderPriority(true);
            // The JSP engine reads its InstanceManager from this context attribute.
            context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()), true);
            // A failure while the application starts is thrown from server.start, so a broken
            // deployment fails at once rather than answering with errors later.
            context.setThrowUnavailableOnStartupException(true);
            server.setHandler(context);
            server.start();
            // The only connector is the one new Server(0) made.
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/coreUI";
            // The server lives until the virtual machine ends and is shared by all web tests of
            // the run.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try
                {
                    server.stop();
                }
                catch (Exception e)
                {
                    // the virtual machine is ending
                }
            }));
        }
        return base;
    }

    /**
     * @return the started web application, to which a test may add servlets
     */
    public static synchronized WebAppContext context() throws Exception
    {
        start();
        return context;
    }

    /**
     * @return a client that keeps the session cookie
     */
    public static HttpClient client()
    {
        // Each client has its own cookie manager, so each client is a separate session.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    public static HttpResponse<String> get(HttpClient client, String path) throws Exception
    {
        return client.send(HttpRequest.newBuilder(URI.create(start() + path)).build(),
            HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    public static HttpResponse<byte[]> getBytes(HttpClient client, String path) throws Exception
    {
        return client.send(HttpRequest.newBuilder(URI.create(start() + path)).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /**
     * Posts a form (name=value pairs, already URL-encoded), with the header given when not null.
     */
    public static HttpResponse<String> postForm(HttpClient client, String path, String form, String header, String headerValue)
        throws Exception
    {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(start() + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form));
        if (header != null)
            request.header(header, headerValue);
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    /**
     * @return the value of the named hidden field of a page
     */
    public static String field(String page, String name)
    {
        // The page must give name before value with exactly this quoting: name="_webVID"
        // value="v7" gives v7. An absent field is not reported: indexOf gives -1, and text from
        // near the page's start is taken.
        String marker = "name=\"" + name + "\" value=\"";
        int at = page.indexOf(marker) + marker.length();
        return page.substring(at, page.indexOf('"', at));
    }
}
