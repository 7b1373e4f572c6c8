/*
 * Runs DBBroker against its own copy of the Access file for each test. One test captures what main
 * prints after partners are seeded. The other saves three persons, one of which cannot be stored,
 * and reads both partner tables back.
 */
package db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBBrokerTest {

    @TempDir
    Path folder;

    @BeforeEach
    void baza() throws Exception {
        TestnaBaza.kopiraj(folder);
    }

    @Test
    void mainIspisujeSvePartnere() throws Exception {
        TestnaBaza.unesiPartnere();
        // System.out is swapped for a buffer so that the printed partner list can be checked, and
        // the finally block restores it even if main throws.
        PrintStream stari = System.out;
        ByteArrayOutputStream izlaz = new ByteArrayOutputStream();
        System.setOut(new PrintStream(izlaz, true));
        try {
            DBBroker.main(new String[0]);
        } finally {
            System.setOut(stari);
        }
        // The person with PartnerID 2 (Njegoseva) is printed before the entity with PartnerID 1
        // (Bulevar), which is the person-first order that KontrolerTest also expects.
        assertTrue(izlaz.toString().contains("partneri:[Njegoseva 5, Beograd, Bulevar 10, Beograd]"), izlaz.toString());
    }

    @Test
    void sacuvajSvaFizickaLicaVracaSamoLiceKojeNijeUspelo() throws Exception {
        DBBroker dbbr = new DBBroker();
        dbbr.otvoriBazu();
        // the second JMBG is longer than FIZICKOLICE.JMBG allows, so only its second insert fails
        dbbr.sacuvajSvaFizickaLica(List.of(TestnaBaza.osoba(1, "0101990710001", "Petar"),
                TestnaBaza.osoba(2, "01019907100019", "Marko"), TestnaBaza.osoba(3, "0202990710002", "Jovan")));
        dbbr.zatvoriBazu();
        // Person 2 leaves no row in either table, so its rejected FIZICKOLICE insert does not
        // leave its POSLOVNIPARTNER row behind, while persons 1 and 3 are stored in full.
        assertEquals(List.of("1|Njegoseva|5|11000", "3|Njegoseva|5|11000"),
                TestnaBaza.redovi("SELECT * FROM POSLOVNIPARTNER ORDER BY PartnerID"));
        assertEquals(List.of("1|0101990710001|Petar|Petrovic|1990", "3|0202990710002|Jovan|Petrovic|1990"),
                TestnaBaza.redovi("SELECT * FROM FIZICKOLICE ORDER BY PartnerID"));
    }
}
