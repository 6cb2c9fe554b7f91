/*
 * Tests the skills web service end to end over HTTP. One server for the whole class publishes
 * SkillsAPIService through SOAPHttpServer, and each test posts hand-written SOAP envelopes and
 * reads values back out of the response XML. Before each test a new lms.jdbc.url names a fresh H2
 * in-memory database, so no test sees another's data. The service takes up the property after the
 * server starts, and the last test relies on this when it switches to a bad URL.
 */
package com.ibm.wkplc.learning.lms.service.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.webservices.engine.transport.http.SOAPHttpServer;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.NodeList;

/**
 * Publishes SkillsAPIService through the host stand-in on a free port and sends it SOAP requests,
 * on a fresh in-memory database for each test.
 */
public class SOAPEndpointTest
{
    /**
     * Counts the databases opened so far; the incremented value gives each test its own name,
     * soap1, soap2 and so on.
     */
    private static int databases;
    private static HttpServer server;

    /**
     * Response code of the most recent call, because call returns only the body and the tests
     * check the code afterwards.
     */
    private int status;

    @BeforeClass
    public static void startServer()
        throws Exception
    {
        // Port 0 lets the system choose a free port; call reads the actual port back from
        // server.getAddress().
        server = SOAPHttpServer.start(SkillsAPIService.class, 0);
    }

    @AfterClass
    public static void stopServer()
    {
        // A delay of 0 stops the server at once instead of waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void freshDatabase()
    {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so data
        // written by one request is there for the next. Without it, H2 drops the database when its
        // last connection closes.
        System.setProperty("lms.jdbc.url", "jdbc:h2:mem:soap" + (++databases) + ";DB_CLOSE_DELAY=-1");
    }

    @After
    public void clearDatabase()
    {
        // Clearing the property keeps this test's URL, including the bad one the last test sets,
        // out of later tests.
        System.clearProperty("lms.jdbc.url");
    }

    /**
     * Posts one SOAP request, stores the code in status and returns the body. A non-null user adds
     * Basic credentials with a fixed password, and a non-null language sets Accept-Language; null
     * leaves that header out.
     */
    private String call(String operation, String user, String language)
        throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection)new URL(
            "http://localhost:" + server.getAddress().getPort() + "/").openConnection();
        // Allowing output makes HttpURLConnection send a body, which turns the request into a
        // POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        if (user != null)
        {
            // Basic credentials are user:password in Base64; the signed-in test shows the server
            // taking the caller, u2, from them.
            connection.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString((user + ":secret").getBytes(StandardCharsets.UTF_8)));
        }
        if (language != null)
        {
            connection.setRequestProperty("Accept-Language", language);
        }
        OutputStream out = connection.getOutputStream();
        try
        {
            // The operation XML is placed unchanged in a SOAP 1.1 body, so callers pass ready-made
            // elements and must escape any markup in their values.
            out.write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                       + operation + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8));
        }
        finally
        {
            out.close();
        }
        // getResponseCode sends the request if it has not gone yet and waits for the reply.
        status = connection.getResponseCode();
        // getInputStream throws for an error code, so faults, which come back with 500, are read
        // from the error stream instead.
        InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
        try
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        finally
        {
            in.close();
        }
    }

    /**
     * Anonymous call: no Authorization and no Accept-Language header.
     */
    private String call(String operation)
        throws Exception
    {
        return call(operation, null, null);
    }

    /**
     * @return  the texts of the response's elements of that name, in document order
     */
    private static List<String> values(String response, String name)
        throws Exception
    {
        // getElementsByTagName collects every element of that name at any depth in document order.
        // For a set and its levels, name therefore yields the set's name first and then each
        // level's.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList nodes = factory.newDocumentBuilder().parse(
            new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8))).getElementsByTagName(name);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            texts.add(nodes.item(i).getTextContent());
        }
        return texts;
    }

    /**
     * createSkill returns nothing, so the oid is found by searching the name and taking the first
     * oid; the name must be unique in the test's database.
     */
    private String createSkill(String name)
        throws Exception
    {
        call("<createSkill><skill><name>" + name + "</name></skill></createSkill>");
        return values(call("<searchSkillsByName><searchString>" + name + "</searchString></searchSkillsByName>"),
                      "oid").get(0);
    }

    @Test
    public void aProficiencySetComesBackWithBothLevels()
        throws Exception
    {
        // Levels are sent as repeated proficiencyLevels elements inside set.
        call("<createProficiencySet><set><name>Expertise</name>"
             + "<proficiencyLevels><name>Novice</name><level>1</level><sortOrder>1</sortOrder></proficiencyLevels>"
             + "<proficiencyLevels><name>Expert</name><level>3</level><sortOrder>2</sortOrder></proficiencyLevels>"
             + "</set></createProficiencySet>");
        // The fresh database holds only this set, so the first proficiencySetOid is its oid.
        String oid = values(call("<getAllProficiencySets/>"), "proficiencySetOid").get(0);

        String response = call("<getProficiencySet><oid>" + oid + "</oid></getProficiencySet>");

        assertEquals(200, status);
        assertEquals("[Expertise, Novice, Expert]", values(response, "name").toString());
        assertEquals("[1, 3]", values(response, "level").toString());
    }

    @Test
    public void aCatalogEntryInSkillComesBackWithItsOidAndTitle()
        throws Exception
    {
        String skillOid = createSkill("Java");

        // c3 is a sample course oid. The response carries the link's own oid, which starts with
        // cis, apart from the course's oid, along with the course's title.
        String response = call("<createCatalogEntryInSkill><cis><oid>c3</oid><skillOid>" + skillOid
                               + "</skillOid><requiredType>OPTIONAL</requiredType></cis></createCatalogEntryInSkill>");

        assertEquals(1, values(response, "catalogEntryInSkillOid").size());
        assertTrue(values(response, "catalogEntryInSkillOid").get(0).startsWith("cis"));
        assertEquals("[SQL Fundamentals]", values(response, "title").toString());
        assertEquals("[OPTIONAL]", values(response, "requiredType").toString());
    }

    @Test
    public void searchJobsByCriteriaFindsTheJobWithItsSkills()
        throws Exception
    {
        String skillOid = createSkill("Java");
        call("<createJob><job><jobId>DEV</jobId><name>Developer</name><skills><skillOid>" + skillOid
             + "</skillOid></skills></job></createJob>");
        call("<createJob><job><jobId>OPS</jobId><name>Operator</name></job></createJob>");

        // The criterion "de" matches DEV but not OPS, so jobId matching ignores case.
        String response = call("<searchJobsByCriteria><criteria><jobId>de</jobId></criteria></searchJobsByCriteria>");

        assertEquals("[Developer]", values(response, "name").toString());
        // Only Developer has a skill, so its one skillOid is all that comes back.
        assertEquals("[" + skillOid + "]", values(response, "skillOid").toString());
    }

    @Test
    public void assignedSkillsReachTheSignedInCallerOnly()
        throws Exception
    {
        String java = createSkill("Java");
        String sql = createSkill("SQL");
        call("<createJob><job><name>Developer</name><skills><skillOid>" + java + "</skillOid></skills>"
             + "<skills><skillOid>" + sql + "</skillOid></skills></job></createJob>");
        // This is the only job, so the first oid element is taken as the job's oid.
        String jobOid = values(call("<getAllJobs/>"), "oid").get(0);
        call("<assignSkills><skillOids>" + java + "</skillOids><skillOids>" + sql + "</skillOids>"
             + "<userOids>u2</userOids></assignSkills>");

        // The Authorization header alone makes u2 the caller; the job oid picks which skills are
        // candidates.
        String response = call("<getSkillsForUserByJob><jobOid>" + jobOid + "</jobOid></getSkillsForUserByJob>", "u2", null);
        assertEquals("[Java, SQL]", values(response, "name").toString());

        // The same request without credentials gets a fault, and its detail names
        // LmsSecurityException.
        response = call("<getSkillsForUserByJob><jobOid>" + jobOid + "</jobOid></getSkillsForUserByJob>");
        assertEquals(500, status);
        assertEquals("[No user is signed in.]", values(response, "faultstring").toString());
        assertEquals("[com.ibm.workplace.learning.lms.exception.LmsSecurityException]",
                     values(response, "exceptionName").toString());
    }

    @Test
    public void failuresBecomeFaultsWithTheLocalizedMessage()
        throws Exception
    {
        // The French Accept-Language is what turns the fault string into French, and faultcode
        // soapenv:Server marks the fault as the server's.
        String response = call("<updateJob><job><oid>nope</oid><name>X</name></job></updateJob>", null, "fr-FR,fr;q=0.8");
        assertEquals(500, status);
        assertEquals("[soapenv:Server]", values(response, "faultcode").toString());
        assertEquals("[Aucun emploi n'a cet oid.]", values(response, "faultstring").toString());

        // With an unknown JDBC scheme the next request fails in the database layer. That failure
        // arrives as java.rmi.RemoteException rather than as an LmsServiceException.
        System.setProperty("lms.jdbc.url", "jdbc:nosuchdatabase:x");
        response = call("<getAllJobs/>");
        assertEquals(500, status);
        assertEquals("[java.rmi.RemoteException]", values(response, "exceptionName").toString());
    }
}
