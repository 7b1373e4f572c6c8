/*
 * Holds an ID, a date, a total amount, a partner and an ordered list of item objects.
 * DBBroker.sacuvajOtpremnicu writes these to the database, with each item stored under this ID.
 */
package domen;

import java.util.ArrayList;
import java.util.Date;

public class Otpremnica {
    private int otpremnicaID;
    private Date datum;
    private double UkupanIznos;
    private PoslovniPartner partner;
    /**
     * Both constructors create this list, so it is null only if setListaStavki(null) is called.
     */
    private ArrayList<StavkaOtpreminice> listaStavki;

    public Otpremnica() {
        this.listaStavki = new ArrayList<>();
    }

    public Otpremnica(int otpremnicaID) {
        // Calls this() so the item list exists here as well.
        this();
        this.otpremnicaID = otpremnicaID;
    }
    
    public int getOtpremnicaID() {
        return otpremnicaID;
    }

    public void setOtpremnicaID(int otpremnicaID) {
        this.otpremnicaID = otpremnicaID;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public double getUkupanIznos() {
        return UkupanIznos;
    }

    public void setUkupanIznos(double UkupanIznos) {
        this.UkupanIznos = UkupanIznos;
    }

    public PoslovniPartner getPartner() {
        return partner;
    }

    public void setPartner(PoslovniPartner partner) {
        this.partner = partner;
    }

    public ArrayList<StavkaOtpreminice> getListaStavki() {
        return listaStavki;
    }

    public void setListaStavki(ArrayList<StavkaOtpreminice> listaStavki) {
        this.listaStavki = listaStavki;
    }

    @Override
    public String toString() {
        return this.otpremnicaID + "-" + this.datum;
    }
    
    /**
     * The new item gets the list size plus one as its number, so with two items it gets 3. Numbers
     * match positions only while items are added at the end and never removed.
     */
    public void dodajNovuStavku() {
        StavkaOtpreminice stavka = new StavkaOtpreminice(this);
        stavka.setRbStavke(listaStavki.size() + 1);
        listaStavki.add(stavka);
    }
    
}
