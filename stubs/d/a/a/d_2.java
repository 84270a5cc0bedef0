// Stand-in for EventBus (obfuscated spelling d.a.a.d_2). The app registers no subscriber, so a
// posted event reaches no one.
package d.a.a;

public class d_2 {
    private static final d_2 defaultInstance = new d_2();

    private d_2() {
    }

    /** getDefault */
    public static d_2 a() {
        return defaultInstance;
    }

    /** post(event): there is no subscriber to deliver it to. */
    public void a(Object event) {
    }
}
