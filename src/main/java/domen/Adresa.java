package domen;

/**
 * The no-argument constructor creates an empty Mesto, so the loaders can fill it straight through
 * getMesto().
 */
public class Adresa {

    private String nazivUlice;
    private String broj;
    private Mesto mesto;

    public Adresa() {
        this.mesto = new Mesto();
    }

    public String getNazivUlice() {
        return nazivUlice;
    }

    public void setNazivUlice(String nazivUlice) {
        this.nazivUlice = nazivUlice;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public Mesto getMesto() {
        return mesto;
    }

    public void setMesto(Mesto mesto) {
        this.mesto = mesto;
    }

    @Override
    public String toString() {
        // Prints street, number, then the place's naziv, e.g. "Njegoseva 5, Beograd"; any unset
        // part prints as "null".
        return nazivUlice + " " + broj + ", " + mesto;
    }

}
