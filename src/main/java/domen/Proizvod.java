/*
 * A plain product record with an id, a name and a price, filled from a PROIZVOD row such as (7,
 * 'Hleb', 65.5).
 */
package domen;

public class Proizvod {

    private int proizvodID;
    private String naziv;
    /**
     * The price is a double, and the controller test expects 65.5 to read back unchanged.
     */
    private double cena;

    public Proizvod() {
    }

    public int getProizvodID() {
        return proizvodID;
    }

    public void setProizvodID(int proizvodID) {
        this.proizvodID = proizvodID;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public double getCena() {
        return cena;
    }

    public void setCena(double cena) {
        this.cena = cena;
    }

}
