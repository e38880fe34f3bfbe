package server;

import server.BankRecords.Licence;

/**
 * Part of the bank's server stand-in (see BankServer): what it asks of the token engine (the one
 * behind app.constants3.CryptoFacade, shared, not copied). Until that engine is in the build,
 * each of these refuses with the reason, which the server answers as an error.
 */
final class TokenWork {

    private final BankRecords records;

    TokenWork(BankRecords records) {
        this.records = records;
    }

    /** Step 1: the activation message (`image`) for the licence, which the device's engine reads. */
    String activationMessage(Licence licence) {
        throw new UnsupportedOperationException("the token engine (issue 4) is not in the build yet");
    }

    /** Step 2: the message carrying the token for the device's payload; null when it does not fit. */
    String tokenMessage(Licence licence, String payload) {
        throw new UnsupportedOperationException("the token engine (issue 4) is not in the build yet");
    }

    boolean checkLoginOtp(Licence licence, String otp) {
        throw new UnsupportedOperationException("the token engine (issue 4) is not in the build yet");
    }

    /** A secure-channel message carrying the content, encrypted for the device's key. */
    String transactionMessage(Licence licence, String content) {
        throw new UnsupportedOperationException("the token engine (issue 4) is not in the build yet");
    }

    boolean checkSignature(Licence licence, String sentMessage, String signature) {
        throw new UnsupportedOperationException("the token engine (issue 4) is not in the build yet");
    }
}
