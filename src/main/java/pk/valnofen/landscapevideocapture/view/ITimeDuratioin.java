package pk.valnofen.landscapevideocapture.view;

public interface ITimeDuratioin {
    void videoDuration(int _count);
}
