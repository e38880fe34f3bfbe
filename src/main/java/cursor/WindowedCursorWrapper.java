package cursor;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velp.StringLookup;

/**
 * Allows access to a {@link CursorWindow} on a {@link CursorWrapper}.
 */
@api.KeepApi
public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {

    private AbstractWindowedCursor windowedCursor;

    /**
     * Constructs an instance wrapping the provided cursor. Asserts the provided cursor is
     * an instance of {@link AbstractWindowedCursor} or is wrapping an instance of one.
     *
     * @param cursor The cursor to wrap.
     */
    @api.KeepApi
    public WindowedCursorWrapper(@NonNull final Cursor cursor) {
        super(cursor);
        Cursor c = cursor;
        int steps = 0;
        // The main cursor may be wrapped, attempt to unwrap a few steps in search of the windowed cursor.
        while (c instanceof CursorWrapper && steps < 10) {
            c = ((CursorWrapper) c).getWrappedCursor();
            ++steps;
        }
        // Throws IllegalArgumentException naming the innermost class reached when no
        // AbstractWindowedCursor is found.
        if (c instanceof AbstractWindowedCursor) {
            windowedCursor = (AbstractWindowedCursor) c;
        } else {
            final String message = StringLookup.get(3284) + c.getClass().getName();
            throw new IllegalArgumentException(message);
        }
    }

    @api.KeepApi
    public void setWindow(@Nullable final CursorWindow window) {
        windowedCursor.setWindow(window);
    }

    @api.KeepApi
    @Override
    public void fillWindow(final int position, @NonNull final CursorWindow window) {
        windowedCursor.fillWindow(position, window);
    }

    @Nullable
    @api.KeepApi
    @Override
    public CursorWindow getWindow() {
        return windowedCursor.getWindow();
    }

    @NonNull
    @Override
    public final Cursor getWrappedCursor() {
        // Returns the unwrapped windowed cursor, not the cursor given to super, so callers skip
        // any intermediate wrappers.
        return windowedCursor;
    }

    @Override
    public final boolean onMove(final int oldPosition, final int newPosition) {
        // Delegates onMove to the windowed cursor.
        return windowedCursor.onMove(oldPosition, newPosition);
    }
}
