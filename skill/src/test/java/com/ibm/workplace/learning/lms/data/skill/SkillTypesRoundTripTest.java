/*
 * Each test fills one bean, runs it through roundTrip and checks every field of the bean that
 * comes back. Together they cover a nested array of levels, fields inherited from CatalogEntry,
 * the shared required-type constant, and a null string written as nil. roundTrip leaves the XML
 * text in written, which a later assertion in the same test reads.
 */
package com.ibm.workplace.learning.lms.data.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * Writes each skill type through its _Helper's serializer and reads it back through its _Helper's
 * deserializer.
 */
public class SkillTypesRoundTripTest
{
    /**
     * Namespace of the XML type names passed to each _Helper. The root element itself is written
     * with no namespace.
     */
    private static final String NS = "http://skill.data.lms.learning.workplace.ibm.com";

    /**
     * XML text of the latest roundTrip call. It also serves as the failure message where a check
     * looks at the text.
     */
    private String written;

    /**
     * Serializes value under the root name value, then parses the text and deserializes its root
     * element, so the result is a new object built only from the XML.
     */
    private Object roundTrip(Object value, Serializer serializer, Deserializer deserializer)
        throws Exception
    {
        StringWriter out = new StringWriter();
        serializer.serialize(new QName("", "value"), null, value, new SerializationContext(out));
        written = out.toString();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness gives elements and the xsi:nil attribute their namespace URIs rather
        // than raw prefixed names.
        factory.setNamespaceAware(true);
        return deserializer.deserialize(
            factory.newDocumentBuilder().parse(new InputSource(new StringReader(written))).getDocumentElement());
    }

    /**
     * Builds a level from a few inputs: level("pl2", "Expert", 3, true) gives description "Expert
     * & more" and sortOrder 30. The ampersand must be escaped in the XML and come back unchanged.
     */
    private static ProficiencyLevel level(String oid, String name, int level, boolean forDeletion)
    {
        ProficiencyLevel result = new ProficiencyLevel();
        result.setOid(oid);
        result.setName(name);
        result.setDescription(name + " & more");
        result.setLevel(level);
        result.setSortOrder(level * 10);
        result.setForDeletion(forDeletion);
        return result;
    }

    @Test
    public void proficiencySetKeepsItsFieldsAndBothLevels()
        throws Exception
    {
        ProficiencySet set = new ProficiencySet();
        set.setOid("ps1");
        set.setProficiencySetOid("ps1");
        set.setId("SET-1");
        set.setName("Expertise");
        set.setVendorId("vendor");
        // Two levels, the second at level 3 with forDeletion true, so the checks see both the
        // array order and values other than the defaults 0 and false.
        set.setProficiencyLevels(new ProficiencyLevel[] {level("pl1", "Novice", 1, false), level("pl2", "Expert", 3, true)});
        QName type = new QName(NS, "ProficiencySet");

        ProficiencySet read = (ProficiencySet)roundTrip(set, ProficiencySet_Helper.getSerializer("", ProficiencySet.class, type),
                                                        ProficiencySet_Helper.getDeserializer("", ProficiencySet.class, type));

        assertEquals("ps1", read.getOid());
        assertEquals("ps1", read.getProficiencySetOid());
        assertEquals("SET-1", read.getId());
        assertEquals("Expertise", read.getName());
        assertEquals("vendor", read.getVendorId());
        // Both levels must come back in order: index 1 is the Expert level and index 0 the Novice
        // one.
        assertEquals(2, read.getProficiencyLevels().length);
        ProficiencyLevel second = read.getProficiencyLevels()[1];
        assertEquals("pl2", second.getOid());
        assertEquals("Expert", second.getName());
        assertEquals("Expert & more", second.getDescription());
        assertEquals(3, second.getLevel());
        assertEquals(30, second.getSortOrder());
        assertTrue(second.isForDeletion());
        assertEquals("Novice", read.getProficiencyLevels()[0].getName());
    }

    @Test
    public void catalogEntryInSkillKeepsItsCatalogEntryFieldsAndRequiredType()
        throws Exception
    {
        // oid and title are set through CatalogEntry, so the checks show that the inherited fields
        // travel with the subclass's own fields.
        CatalogEntryInSkill cis = new CatalogEntryInSkill();
        cis.setOid("c1");
        cis.setTitle("Java Basics");
        cis.setCatalogEntryInSkillOid("cis1");
        cis.setSkillOid("sk1");
        cis.setProficiencyLevelOid("pl1");
        cis.setRequiredType(CatalogEntryInSkillRequiredType.OPTIONAL);
        QName type = new QName(NS, "CatalogEntryInSkill");

        CatalogEntryInSkill read = (CatalogEntryInSkill)roundTrip(
            cis, CatalogEntryInSkill_Helper.getSerializer("", CatalogEntryInSkill.class, type),
            CatalogEntryInSkill_Helper.getDeserializer("", CatalogEntryInSkill.class, type));

        assertEquals("c1", read.getOid());
        assertEquals("Java Basics", read.getTitle());
        assertEquals("cis1", read.getCatalogEntryInSkillOid());
        assertEquals("sk1", read.getSkillOid());
        assertEquals("pl1", read.getProficiencyLevelOid());
        // assertSame requires the very OPTIONAL constant back, not another instance holding the
        // same text.
        assertSame(CatalogEntryInSkillRequiredType.OPTIONAL, read.getRequiredType());
    }

    @Test
    public void searchSkillsCriteriaKeepsEveryField()
        throws Exception
    {
        // Each field gets a distinct value, so a field written or read under another field's name
        // would fail its check.
        SearchSkillsCriteria criteria = new SearchSkillsCriteria();
        criteria.setId("id");
        criteria.setDescription("description");
        criteria.setName("name");
        criteria.setOid("oid");
        criteria.setProfSetOid("ps1");
        criteria.setValueForAll("all");
        criteria.setVendorId("vendor");
        QName type = new QName(NS, "SearchSkillsCriteria");

        SearchSkillsCriteria read = (SearchSkillsCriteria)roundTrip(
            criteria, SearchSkillsCriteria_Helper.getSerializer("", SearchSkillsCriteria.class, type),
            SearchSkillsCriteria_Helper.getDeserializer("", SearchSkillsCriteria.class, type));

        assertEquals("id", read.getId());
        assertEquals("description", read.getDescription());
        assertEquals("name", read.getName());
        assertEquals("oid", read.getOid());
        assertEquals("ps1", read.getProfSetOid());
        assertEquals("all", read.getValueForAll());
        assertEquals("vendor", read.getVendorId());
    }

    @Test
    public void searchJobsCriteriaKeepsEveryFieldAndANullStringIsWrittenAsNil()
        throws Exception
    {
        // description is never set, so it is null when written.
        SearchJobsCriteria criteria = new SearchJobsCriteria();
        criteria.setJobId("DEV");
        criteria.setName("Developer");
        criteria.setOid("job1");
        QName type = new QName(NS, "SearchJobsCriteria");

        SearchJobsCriteria read = (SearchJobsCriteria)roundTrip(
            criteria, SearchJobsCriteria_Helper.getSerializer("", SearchJobsCriteria.class, type),
            SearchJobsCriteria_Helper.getDeserializer("", SearchJobsCriteria.class, type));

        // Matches an open tag that declares the xsi namespace on the element itself, before
        // xsi:nil. A change in how nil elements are written breaks this text check, even where the
        // value still reads back as null.
        assertTrue(written, written.contains("<description xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\">"));
        assertNull(read.getDescription());
        assertEquals("DEV", read.getJobId());
        assertEquals("Developer", read.getName());
        assertEquals("job1", read.getOid());
    }
}
