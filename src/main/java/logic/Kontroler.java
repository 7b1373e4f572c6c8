/*
 * A single shared controller that sits between callers and DBBroker. It keeps partners and a
 * seeded list of places in memory. Each database method opens a connection, makes one DBBroker
 * call, commits and closes. dodajMesto and vratiSvaMesta each create a new DBBroker, while the
 * other database methods share the field dbbr, whose connection is replaced each time it is
 * opened.
 */
package logic;

import db.DBBroker;

import domen.FizickoLice;
import domen.Mesto;
import domen.Otpremnica;
import domen.PoslovniPartner;
import domen.Proizvod;

import java.util.ArrayList;

public class Kontroler {
    private ArrayList<Mesto> mesta;
    private ArrayList<PoslovniPartner> poslovniPartneri;
    DBBroker dbbr = new DBBroker();
    
    private static Kontroler instance;
    private Kontroler() {
        mesta = new ArrayList<>();
        poslovniPartneri = new ArrayList<>();
        inicijalizujListuMesta();
    }
    /**
     * Creates the instance on the first call, which also fills the list of places.
     */
    public static Kontroler getInstance(){
        if (instance==null)
           instance = new Kontroler();
        return instance;
    }
    public void dodajMesto(Mesto mesto) throws Exception {
DBBroker dbbr = new DBBroker();
dbbr.otvoriBazu();
// sacuvajMesto logs SQL errors without rethrowing them, so the commit below still runs after a
// failed insert.
dbbr.sacuvajMesto(mesto);
dbbr.commitTransakcije();
dbbr.zatvoriBazu();
        
    }
    
    public ArrayList<Mesto> vratiSvaMesta() throws Exception {
DBBroker dbbr = new DBBroker();
dbbr.otvoriBazu();
ArrayList<Mesto> lista = dbbr.vratiSvaMesta();
// The commit only ends the read transaction before the connection is closed.
dbbr.commitTransakcije();
dbbr.zatvoriBazu();
return lista;
        
    }
    
    public void dodajPoslovnogPartnera(PoslovniPartner poslovniPartner) {
        poslovniPartneri.add(poslovniPartner);
    }

    public ArrayList<PoslovniPartner> vratiSvePoslovnePartnere() {
        return poslovniPartneri;
    }
    /**
     * Compares places with Mesto.equals and returns a new list, leaving the shared list as it was.
     */
    public ArrayList<PoslovniPartner> vratiPoslovnePartnereIzMesta(Mesto mesto) {
        ArrayList<PoslovniPartner> selektovaniPoslovniPartneri=new ArrayList<>();
        for (PoslovniPartner poslovniPartner : poslovniPartneri) {
            if(poslovniPartner.getAdresa().getMesto().equals(mesto)){
                selektovaniPoslovniPartneri.add(poslovniPartner);
            }
        }
        return selektovaniPoslovniPartneri;
    }

    public ArrayList<FizickoLice> vratiFizickaLica() {
        ArrayList<FizickoLice> listaFizickoLica = new ArrayList<>();
        for (int i = 0; i < poslovniPartneri.size(); i++) {
            try {
                // A partner that is not a FizickoLice throws ClassCastException, which the catch
                // below swallows, so only persons are kept, in their original order.
                FizickoLice fl = (FizickoLice) poslovniPartneri.get(i);
                listaFizickoLica.add(fl);
            } catch (Exception ex) {
                // partner nije fizicko lice, preskace se
            }
        }
        return listaFizickoLica;
    }
    /**
     * The four places are kept only in memory and are never written to the database.
     */
    private void inicijalizujListuMesta(){
        mesta.add(new Mesto(11000, "Beograd"));
        mesta.add(new Mesto(11070, "Novi Beograd"));
        mesta.add(new Mesto(11080, "Zemun"));
        mesta.add(new Mesto(21000, "Novi Sad"));
        
    }

    /**
     * Stores the note with its items in one transaction: on an error nothing of it stays, and the
     * error is passed on.
     */
    public void sacuvajOtpremnicu(Otpremnica o) throws Exception {
        dbbr.otvoriBazu();
        try {
            dbbr.sacuvajOtpremnicu(o);
            dbbr.commitTransakcije();
        } catch (Exception ex) {
            dbbr.rollbackTransakcije();
            throw ex;
        } finally {
            dbbr.zatvoriBazu();
        }
    }

    public ArrayList<PoslovniPartner> vratiSvePartnere() throws Exception {
        dbbr.otvoriBazu();
        ArrayList<PoslovniPartner> lista=dbbr.vratiSvePoslovnePartnere();
        dbbr.commitTransakcije();
        dbbr.zatvoriBazu();
        return lista;
    }

    public ArrayList<Proizvod> vratiSveProizvode() throws Exception {
        dbbr.otvoriBazu();
        ArrayList<Proizvod> lista=dbbr.vratiSveProizvode();
        dbbr.commitTransakcije();
        dbbr.zatvoriBazu();
        return lista;
    }
    
}
