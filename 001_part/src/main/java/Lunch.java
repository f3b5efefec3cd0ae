// Using externally-accessible methods comprising
// the interface.

public class Lunch {
    /**
     * Soup is reached only through its class methods makeSoup and access.
     */
    void test() {
        Soup.makeSoup();
        new Sandwich();
        Soup.access().f();
    }
}
