/*
 * Maps a servlet written on BaseConfiguredProcessServlet at /greet on the shared web test server,
 * then posts a form to it. The servlet copies the posted name into process data and executes
 * WebExample/Greet through the base class. It writes the outcome name and the greeting output as
 * plain text, and the test checks the status and body of the reply.
 */
package com.lorvemex.coreUI.servlets;

import static org.testng.Assert.assertEquals;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.web.WebTestServer;

import java.io.IOException;
import java.net.http.HttpResponse;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.servlet.ServletHolder;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * A configured-process servlet, as an application writes one on the base servlet, executes the
 * example process WebExample/Greet on the server.
 */
public class BaseConfiguredProcessServletTest
{
    /**
     * Executes WebExample/Greet with the posted name and answers its outcome and greeting.
     */
    public static class GreetServlet extends BaseConfiguredProcessServlet
    {
        private static final long serialVersionUID = 1L;

        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
        {
            try
            {
                IApplicationProcessData input = new ApplicationProcessData();
                // The name form field is stored under webExample.Name; if the field is absent,
                // getParameter gives null and that is stored.
                input.setData("webExample.Name", request.getParameter("name"));
                IApplicationProcessData output = new ApplicationProcessData();
                // The process fills the output data, and the reply is built only from the outcome
                // and the webExample.Greeting value.
                IApplicationProcessOutcome outcome = executeProcess("WebExample/Greet", input, output);
                response.setContentType("text/plain");
                // With the name World, this prints "Greeted: Hello, World", the body asserted
                // below.
                response.getWriter().print(outcome.getName() + ": " + output.getData("webExample.Greeting"));
            }
            catch (ApplicationProcessException e)
            {
                // A process failure leaves doPost as a ServletException instead of a written
                // reply.
                throw new ServletException(e);
            }
        }
    }

    @BeforeClass
    public void mapTheServlet() throws Exception
    {
        // Done once before the tests; the holder constructs GreetServlet from its class when the
        // servlet is first needed.
        WebTestServer.context().addServlet(new ServletHolder(GreetServlet.class), "/greet");
    }

    @Test
    public void theConfiguredProcessIsExecutedOnTheServer() throws Exception
    {
        HttpResponse<String> reply = WebTestServer.postForm(WebTestServer.client(), "/greet", "name=World", null, null);

        assertEquals(reply.statusCode(), 200);
        // The body joins the outcome name Greeted and the greeting with ": ".
        assertEquals(reply.body(), "Greeted: Hello, World");
    }
}
