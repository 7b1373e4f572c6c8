/*
 * Reads and writes the business data of an Access database over JDBC through the UCanAccess
 * driver, using one connection held in konekcija. otvoriBazu has to run first, because every other
 * method uses that connection, and it turns auto-commit off. After that, nothing written is kept
 * until commitTransakcije runs, except in sacuvajSvaFizickaLica, which commits on its own. Each
 * partner is stored as a POSLOVNIPARTNER row with the address and a place code, plus a FIZICKOLICE
 * or PRAVNOLICE row under the same PartnerID. The readers join these tables back with Mesto to
 * rebuild domain objects.
 */
package db;

import domen.FizickoLice;
import domen.Mesto;
import domen.Otpremnica;
import domen.PoslovniPartner;
import domen.PravnoLice;
import domen.Proizvod;
import domen.StavkaOtpreminice;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBBroker {

    /**
     * Is null until otvoriBazu runs, and each later call of otvoriBazu replaces it with a new
     * connection.
     */
    Connection konekcija;
    
    public void otvoriBazu() throws ClassNotFoundException, SQLException {
        // Loads the UCanAccess driver. The URL names the Access file: the system property baza,
        // or D2_Partneri.accdb in the working directory.
        Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");

        String url = "jdbc:ucanaccess://" + System.getProperty("baza", "D2_Partneri.accdb");
        String user = "";
        String password = "";

        konekcija = DriverManager.getConnection(url, user, password);
        // With auto-commit off, each insert stays pending until the caller commits or rolls back.
        konekcija.setAutoCommit(false);
    }
    
    public void zatvoriBazu() throws SQLException{
        konekcija.close();
    }
    public void commitTransakcije() throws SQLException{
        konekcija.commit();
    }
    public void rollbackTransakcije() throws SQLException{
        konekcija.rollback();
    }

    /**
     * Values go in by position as (ptt, naziv), so they must follow the column order of MESTO. An
     * SQLException is logged and not rethrown, so a caller that commits afterwards still reaches
     * its commit.
     */
    public void sacuvajMesto(Mesto m) throws Exception {
try {
                String upit="INSERT INTO MESTO VALUES (?,?)";
                PreparedStatement naredba = konekcija.prepareStatement(upit);
                naredba.setInt(1, m.getPtt());
                naredba.setString(2, m.getNaziv());
                naredba.executeUpdate();
                
            } catch (SQLException ex) {
                Logger.getLogger(DBBroker.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    public ArrayList<Mesto> vratiSvaMesta() throws Exception {
        try {
            String upit="SELECT * FROM MESTO";
            Statement naredba = konekcija.createStatement();
            ResultSet rs=naredba.executeQuery(upit);
            
            
            ArrayList<Mesto> listaMesta = new ArrayList<>();
            while(rs.next()){
                Mesto m = new Mesto();
                m.setPtt(rs.getInt("pttBroj"));
                m.setNaziv(rs.getString("naziv"));
                listaMesta.add(m);
            }
            return listaMesta;
            
        } catch (SQLException ex) {
            Logger.getLogger(DBBroker.class.getName()).log(Level.SEVERE, null, ex);
            // Unlike sacuvajMesto, the error is logged and then passed on to the caller.
            throw ex;
        }
    }

    /**
     * Each person is written in a transaction of its own: the POSLOVNIPARTNER row first, then the
     * FIZICKOLICE row that shares its PartnerID, then a commit. Any exception rolls back only that
     * person and the loop moves to the next one. Persons committed earlier stay stored.
     */
    public void sacuvajSvaFizickaLica(List<FizickoLice> listaFL) throws Exception {
       
        String upitPP = "INSERT INTO POSLOVNIPARTNER VALUES (?,?,?,?)";
        String upitFL = "INSERT INTO FIZICKOLICE VALUES (?,?,?,?,?)"; 
        
        Iterator<FizickoLice> it = listaFL.iterator();
        while (it.hasNext()) {
            FizickoLice fizickoLice = it.next();
            try {
                PreparedStatement ps = konekcija.prepareStatement(upitPP);
                ps.setInt(1, fizickoLice.getPartnerID());
                ps.setString(2, fizickoLice.getAdresa().getNazivUlice());
                ps.setString(3, fizickoLice.getAdresa().getBroj());
                ps.setLong(4, fizickoLice.getAdresa().getMesto().getPtt());
                ps.executeUpdate();
                ps.close();
                ps = konekcija.prepareStatement(upitFL);
                ps.setInt(1, fizickoLice.getPartnerID());
                ps.setString(2, fizickoLice.getJmbg());
                ps.setString(3, fizickoLice.getIme());
                ps.setString(4, fizickoLice.getPrezime());
                ps.setInt(5, fizickoLice.getGodRodj());
                ps.executeUpdate();
                ps.close();
                konekcija.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
                konekcija.rollback();
            }
        }
    }

    /**
     * One OTPREMNICA row, then one STAVKAOTPREMNICE row for each item. Errors go to the caller,
     * which commits or rolls back the whole note.
     */
    public void sacuvajOtpremnicu(Otpremnica otpremnica) throws Exception {

        String upitO = "INSERT INTO OTPREMNICA VALUES (?,?,?,?)";
        String upitS = "INSERT INTO STAVKAOTPREMNICE VALUES (?,?,?,?)";

        // The OTPREMNICA row is inserted before its items, which carry its ID.
        PreparedStatement ps = konekcija.prepareStatement(upitO);
        ps.setInt(1, otpremnica.getOtpremnicaID());
        // The Date is converted to a Timestamp, which keeps the time of day. A null date throws
        // here, before any item is written.
        ps.setTimestamp(2, new Timestamp(otpremnica.getDatum().getTime()));
        ps.setDouble(3, otpremnica.getUkupanIznos());
        ps.setInt(4, otpremnica.getPartner().getPartnerID());
        ps.executeUpdate();
        // One prepared statement is reused for every item, and all four parameters are set again
        // on each pass.
        ps = konekcija.prepareStatement(upitS);
        Iterator<StavkaOtpreminice> it = otpremnica.getListaStavki().iterator();
        while (it.hasNext()) {
            StavkaOtpreminice stavka = it.next();
            ps.setInt(1, otpremnica.getOtpremnicaID());
            ps.setInt(2, stavka.getRbStavke());
            ps.setInt(3, stavka.getProizvod().getProizvodID());
            ps.setInt(4, stavka.getKolicina());
            ps.executeUpdate();
        }
    }

    /**
     * Persons come first and legal entities after them. Any SQLException from either reader
     * reaches the caller.
     */
    public ArrayList<PoslovniPartner> vratiSvePoslovnePartnere() throws SQLException {
        ArrayList<PoslovniPartner> partneri = new ArrayList<>();
        partneri.addAll(vratiSvaFizickaLica());
        partneri.addAll(vratiSvaPravnaLica());
        return partneri;
    }

    public ArrayList<FizickoLice> vratiSvaFizickaLica() throws SQLException {
        ArrayList<FizickoLice> fizickaLica = new ArrayList<>();
        // The inner joins return only partners that have a FIZICKOLICE row and whose ptt matches a
        // Mesto row.
        String upit="SELECT PoslovniPartner.PartnerID, ime, prezime, jmbg, nazivUlice, broj, Mesto.pttBroj, Mesto.naziv FROM (PoslovniPartner INNER JOIN FizickoLice ON (PoslovniPartner.PartnerID=FizickoLice.PartnerID)) INNER JOIN Mesto ON (Mesto.pttBroj=PoslovniPartner.ptt)";
        Statement statement = konekcija.createStatement();
        ResultSet rs = statement.executeQuery(upit);
        while (rs.next()) {
            FizickoLice fl = new FizickoLice();
            fl.setPartnerID(rs.getInt("PartnerID"));
            fl.setIme(rs.getString("ime"));
            fl.setPrezime(rs.getString("prezime"));  
            fl.setJmbg(rs.getString("jmbg"));
            // Fills the Adresa object the partner already holds, not a new one.
            fl.getAdresa().setNazivUlice(rs.getString("nazivUlice"));
            fl.getAdresa().setBroj(rs.getString("broj"));
            fl.getAdresa().getMesto().setPtt(rs.getInt("pttBroj"));
            fl.getAdresa().getMesto().setNaziv(rs.getString("naziv"));
            fizickaLica.add(fl);
        }
        rs.close();
        statement.close();
        
        return fizickaLica;
    }

    public ArrayList<PravnoLice> vratiSvaPravnaLica() throws SQLException {
        ArrayList<PravnoLice> listaPL = new ArrayList<>();
        // Mesto.Naziv is aliased as nazivMesta because PravnoLice also has a Naziv column. That
        // lets naziv below read the company name.
        String upit="SELECT PoslovniPartner.PartnerID, nazivUlice, Broj,  PravnoLice.Naziv, PravnoLice.PIB, PravnoLice.MaticniBroj, Mesto.PttBroj, Mesto.Naziv as nazivMesta " +
"FROM Mesto INNER JOIN (PoslovniPartner INNER JOIN PravnoLice ON PoslovniPartner.PartnerID = PravnoLice.PartnerID) ON Mesto.PttBroj = PoslovniPartner.Ptt;";
        Statement statement = konekcija.createStatement();
        ResultSet rs = statement.executeQuery(upit);
        while(rs.next()){
       
           PravnoLice pl = new PravnoLice();
            pl.setPartnerID(rs.getInt("PartnerID"));
            pl.setNaziv(rs.getString("naziv"));
            pl.setMaticniBroj(rs.getString("maticniBroj"));
            pl.setPib(rs.getString("PIB"));
            pl.getAdresa().setBroj(rs.getString("broj"));
            pl.getAdresa().setNazivUlice(rs.getString("nazivUlice"));
            pl.getAdresa().getMesto().setPtt(rs.getInt("pttBroj"));
            pl.getAdresa().getMesto().setNaziv(rs.getString("nazivMesta"));
       
            listaPL.add(pl);
        }
        rs.close();
        statement.close();
        return listaPL;
    }

    /**
     * Opens the database and prints every partner, which exercises both join queries.
     */
    public static void main(String[] args) throws ClassNotFoundException, SQLException {
        DBBroker dbbr=new DBBroker();
        dbbr.otvoriBazu();
        System.out.println("partneri:"+dbbr.vratiSvePoslovnePartnere());
    }
     /**
      * Reads every PROIZVOD row into a Proizvod with its ID, name and price.
      */
     public ArrayList<Proizvod> vratiSveProizvode() throws SQLException {
     ArrayList<Proizvod> listaP = new ArrayList<>();
      String upit="SELECT * FROM PROIZVOD";
        Statement statement = konekcija.createStatement();
        ResultSet rs = statement.executeQuery(upit);
        while(rs.next()){
        
           Proizvod p = new Proizvod();
           p.setProizvodID(rs.getInt("ProizvodID"));
           p.setNaziv(rs.getString("Naziv"));
           p.setCena(rs.getDouble("cena"));
           listaP.add(p);
        }
        rs.close();
        statement.close();
     return listaP; 
    }
}
