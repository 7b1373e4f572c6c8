/*
 * Ties a product and a quantity to one delivery note, which is set in the constructor and has no
 * setter. The item number is the only link between items and their note's order.
 */
package domen;

/**
 * One item of a delivery note. Otpremnica.dodajNovuStavku creates it and gives it its rbStavke.
 */
public class StavkaOtpreminice {

    private Otpremnica otpremnica;
    /**
     * The saved STAVKAOTPREMNICE rows carry this number, and the controller test makes two items
     * share it so that the save fails.
     */
    private int rbStavke;
    private Proizvod proizvod;
    private int kolicina;

    public StavkaOtpreminice(Otpremnica otpremnica) {
        this.otpremnica = otpremnica;
    }

    public Otpremnica getOtpremnica() {
        return otpremnica;
    }

    public int getRbStavke() {
        return rbStavke;
    }

    public void setRbStavke(int rbStavke) {
        this.rbStavke = rbStavke;
    }

    public Proizvod getProizvod() {
        return proizvod;
    }

    public void setProizvod(Proizvod proizvod) {
        this.proizvod = proizvod;
    }

    public int getKolicina() {
        return kolicina;
    }

    public void setKolicina(int kolicina) {
        this.kolicina = kolicina;
    }

}
