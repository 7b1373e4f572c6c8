/*
 * A legal entity as a business partner: it keeps a name, a tax number and a registration number
 * next to the inherited partner id and address.
 */
package domen;

public class PravnoLice extends PoslovniPartner {

    private String naziv;
    private String pib;
    private String maticniBroj;

    public PravnoLice() {
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    @Override
    public String getOsnovniPodaci() {
        // Only the name is reported, so the tax and registration numbers never show in the basic
        // data.
        return naziv;
    }

}
