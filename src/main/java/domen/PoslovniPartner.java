/*
 * A partner with an ID and an address. DBBroker builds its FizickoLice and PravnoLice types as
 * partners.
 */
package domen;

public class PoslovniPartner {

    private int partnerID;
    private Adresa adresa;

    public PoslovniPartner(Adresa adresa) {
        this.adresa = adresa;
    }

    public PoslovniPartner() {
        // Readers fill getAdresa() in place, so it must not be null.
        this.adresa = new Adresa();
    }

    public Adresa getAdresa() {
        return adresa;
    }

    public void setAdresa(Adresa adresa) {
        this.adresa = adresa;
    }

    @Override
    public String toString() {
        return adresa.toString();
    }
    public String getOsnovniPodaci(){
        return "nepoznato";
    }

    public int getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

}
