package app.pointer

/** One pointer input event converted from a MotionEvent. */
class PointerInputEvent
