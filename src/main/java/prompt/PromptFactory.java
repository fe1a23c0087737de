package prompt;

import com.onesignal.inAppMessages.internal.prompt.impl.d_2;

/**
 * Un'interfaccia che definisce un metodo per creare un prompt in-app.
 * Questa interfaccia fa parte del pattern factory.
 */
public interface PromptFactory {

    /**
     * Crea un prompt in-app a partire dalla stringa data.
     *
     * @param promptId La stringa che identifica il prompt da creare.
     * @return Un'istanza di {@link d_2} rappresentante il prompt in-app.
     */
    d_2 createPrompt(String promptId);
}
