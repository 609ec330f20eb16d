// Stand-in for the wizard framework's WizardContext: named values shared by the panels of one wizard.
package jwf;

import java.util.HashMap;
import java.util.Map;

public class WizardContext {
    private final Map<String, Object> attributes = new HashMap<>();

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
