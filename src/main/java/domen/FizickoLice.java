/*
 * A natural person as a business partner: it keeps a personal id number, first and last name and
 * birth year on top of the partner id and address it inherits, and reports first and last name as
 * its basic data.
 */
package domen;

public class FizickoLice extends PoslovniPartner {

    private String jmbg;
    private String ime;
    private String prezime;
    private int godRodj;

    public FizickoLice() {
    }

    public String getJmbg() {
        return jmbg;
    }

    public void setJmbg(String jmbg) {
        this.jmbg = jmbg;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public int getGodRodj() {
        return godRodj;
    }

    public void setGodRodj(int godRodj) {
        this.godRodj = godRodj;
    }

    @Override
    public String getOsnovniPodaci() {
        // The two names are joined with one space, so the controller test expects "Petar
        // Petrovic", while a person with no names set gives "null null".
        return ime + " " + prezime;
    }

}
