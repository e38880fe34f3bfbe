package tmpshot;

import static it.telvoro.id.BankStandIn.*;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import it.telvoro.id.ui.ScanConfirmationActivity;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.BankServer;
import velp.StringLookup;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmp {
    @Test
    public void shot() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        BankServer bank = BankServer.start(Paths.get("stubs/server/bank.json"), 8089);
        try {
            activate(app, LICENCE, CODE, PIN);
            int[] st = new int[1];
            String message = post("/stand-in/licences/" + LICENCE + "/transactions",
                "{\"identifier\":\"S0001\",\"scan\":true,\"content\":[\"PAYMENT\",\"@515=42,00 EUR\",\"IBAN=IT60X0542811101000000123456\"]}", st).get("message").getAsString();
            Intent i = new Intent(app, ScanConfirmationActivity.class).putExtra(StringLookup.get(996), message);
            ScanConfirmationActivity a = Robolectric.buildActivity(ScanConfirmationActivity.class, i).setup().visible().get();
            idleUntil(() -> false);
            View root = a.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream("/tmp/wt9_scan.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        } finally { bank.stop(); }
    }
}
