/*
 * Tests the Kontroler from getInstance both against the database copy and on its in-memory partner
 * and place lists. The loading tests seed rows with TestnaBaza and compare the objects the
 * controller returns. The save tests build one delivery note with two items and read the
 * OTPREMNICA and STAVKAOTPREMNICE tables back. The last test checks that a failing item leaves
 * neither table changed.
 */
package logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import db.TestnaBaza;
import domen.FizickoLice;
import domen.Mesto;
import domen.Otpremnica;
import domen.PoslovniPartner;
import domen.PravnoLice;
import domen.Proizvod;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KontrolerTest {

    @TempDir
    Path folder;

    Kontroler kontroler = Kontroler.getInstance();

    @BeforeEach
    void baza() throws Exception {
        TestnaBaza.kopiraj(folder);
    }

    @Test
    void vratiSvePartnereDajeFizickaPaPravnaLica() throws Exception {
        TestnaBaza.unesiPartnere();
        List<PoslovniPartner> partneri = kontroler.vratiSvePartnere();
        assertEquals(2, partneri.size());
        // Persons come first and entities second, so index 0 is the person with PartnerID 2 and
        // index 1 the entity with PartnerID 1.
        FizickoLice fl = (FizickoLice) partneri.get(0);
        PravnoLice pl = (PravnoLice) partneri.get(1);
        assertEquals("0101990710001", fl.getJmbg());
        assertEquals("Petar Petrovic", fl.getOsnovniPodaci());
        assertEquals("Njegoseva 5, Beograd", fl.toString());
        assertEquals("Firma|100000001|12345678", pl.getOsnovniPodaci() + "|" + pl.getPib() + "|" + pl.getMaticniBroj());
        assertEquals("Bulevar 10, Beograd", pl.toString());
        // The expected Mesto has no name, and Mesto equality looks only at the ptt, so this checks
        // the code 11000 and nothing else.
        assertEquals(new Mesto(11000, null), pl.getAdresa().getMesto());
    }

    @Test
    void vratiSveProizvode() throws Exception {
        TestnaBaza.izvrsi("INSERT INTO PROIZVOD VALUES (7, 'Hleb', 65.5)");
        List<Proizvod> proizvodi = kontroler.vratiSveProizvode();
        assertEquals(1, proizvodi.size());
        // The three fields are joined so that one assertion covers id, name and price.
        assertEquals("7|Hleb|65.5", proizvodi.get(0).getProizvodID() + "|" + proizvodi.get(0).getNaziv() + "|" + proizvodi.get(0).getCena());
    }

    @Test
    void partneriUMemoriji() {
        FizickoLice petar = TestnaBaza.osoba(1, "1", "Petar");
        PravnoLice firma = new PravnoLice();
        firma.getAdresa().getMesto().setPtt(11000);
        FizickoLice jovan = TestnaBaza.osoba(3, "3", "Jovan");
        // This moves Jovan to 21000, so the filter by place below must drop him.
        jovan.getAdresa().getMesto().setPtt(21000);
        kontroler.dodajPoslovnogPartnera(petar);
        kontroler.dodajPoslovnogPartnera(firma);
        kontroler.dodajPoslovnogPartnera(jovan);
        assertEquals(List.of(petar, firma, jovan), kontroler.vratiSvePoslovnePartnere());
        // Filtering compares places by ptt: Petar and the firm are at 11000 and Jovan is at 21000.
        // The firm's place has no name and still matches.
        assertEquals(List.of(petar, firma), kontroler.vratiPoslovnePartnereIzMesta(new Mesto(11000, "Beograd")));
        // The firm is a PravnoLice, so only the two persons remain, in the order they were added.
        assertEquals(List.of(petar, jovan), kontroler.vratiFizickaLica());
    }

    @Test
    void dodajMestoIVratiSvaMesta() throws Exception {
        kontroler.dodajMesto(new Mesto(11000, "Beograd"));
        kontroler.dodajMesto(new Mesto(21000, "Novi Sad"));
        // This has the same ptt as Beograd, and the expected list shows that this second 11000 is
        // dropped and the first name kept.
        kontroler.dodajMesto(new Mesto(11000, "Zemun"));
        List<String> mesta = new ArrayList<>();
        for (Mesto m : kontroler.vratiSvaMesta()) {
            mesta.add(m.getPtt() + " " + m.getNaziv());
        }
        assertEquals(List.of("11000 Beograd", "21000 Novi Sad"), mesta);
    }

    private Otpremnica otpremnica() {
        // The number 5 given to the constructor comes back as the first column of the saved
        // OTPREMNICA row, so it is the note's id.
        Otpremnica o = new Otpremnica(5);
        o.setPartner(TestnaBaza.osoba(2, "1", "Petar"));
        o.setDatum(new Date(1700000000000L));
        // The total is set directly and not computed from the items, since the product has no
        // price.
        o.setUkupanIznos(196.5);
        Proizvod p = new Proizvod();
        p.setProizvodID(7);
        // Two calls give two items. The quantity is set below as rbStavke + 1, and the saved rows
        // show numbers 1 and 2 with quantities 2 and 3.
        o.dodajNovuStavku();
        o.dodajNovuStavku();
        o.getListaStavki().forEach(s -> {
            s.setProizvod(p);
            s.setKolicina(s.getRbStavke() + 1);
        });
        return o;
    }

    @Test
    void sacuvajOtpremnicuSaStavkama() throws Exception {
        kontroler.sacuvajOtpremnicu(otpremnica());
        // The row reads id, date, total and partner id 2. The Timestamp is built from the same
        // milliseconds so that its text matches what the driver returns.
        assertEquals(List.of("5|" + new Timestamp(1700000000000L) + "|196.5|2"),
                TestnaBaza.redovi("SELECT * FROM OTPREMNICA"));
        assertEquals(List.of("5|1|7|2", "5|2|7|3"),
                TestnaBaza.redovi("SELECT * FROM STAVKAOTPREMNICE ORDER BY RbStavke"));
    }

    @Test
    void otpremnicaSaNeuspelomStavkomSeNeCuva() throws Exception {
        Otpremnica o = otpremnica();
        // Both items now have number 1, so the save throws. The empty tables afterwards show that
        // the note and its first item are not kept either.
        o.getListaStavki().get(1).setRbStavke(1);
        assertThrows(Exception.class, () -> kontroler.sacuvajOtpremnicu(o));
        assertEquals(List.of(), TestnaBaza.redovi("SELECT * FROM OTPREMNICA"));
        assertEquals(List.of(), TestnaBaza.redovi("SELECT * FROM STAVKAOTPREMNICE"));
    }
}
